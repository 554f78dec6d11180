/*
 * Fetches the city list for the stored user id and, on success, passes it to the view. The request
 * applies the shared IO-to-main transformer, is bound to the presenter's lifecycle, and leaves
 * failures to BaseObserver.
 */
package com.beldario.passenger.ui.activity.select.city;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import app.contract.CityListContract;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.CityBean;

import app.util.UserPreferences;

import java.util.List;

public class CityListPresenter extends BaseRxPresenter<CityListContract.View> implements CityListContract.Presenter {

	public CityListPresenter(CityListContract.View view) {
		super(view);
	}

	@Override
	public void fetchCities() {
		// The user id is read from UserPreferences each time fetchCities runs, so the request uses
		// whichever id is stored at that moment.
		ApiClient.getInstance().getApi().getCityList(UserPreferences.getUid())
		.compose(RxTransformers.getIoToMainTransformer())
		.to(bindLifecycle())
		.subscribe(new BaseObserver<List<CityBean>>(getView()) {
			@Override
			public void onSuccess(List<CityBean> data) {
				// The list is passed as received; CityListActivity ignores a null or empty list.
				getView().showCities(data);
			}
		});
	}

}
