/*
 * Presenter for the invoice-itinerary screen; it fetches data over the network and hands the
 * results to its view. Both requests go through the IO-to-main transformer, are tied to the
 * presenter's lifecycle through bindLifecycle, and use a BaseObserver built with the view.
 */
package com.beldario.passenger.ui.activity.mine.invoice;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.RxTransformers;

import app.api.ApiService;

import com.beldario.passenger.base.BaseRxPresenter;
import com.beldario.passenger.bean.AgreementBean;
import com.beldario.passenger.bean.ItineraryBean;

import app.util.StringUtils;
import app.util.UserPreferences;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.contract.InvoiceItineraryContract;

public class InvoiceItineraryPresenter extends BaseRxPresenter<InvoiceItineraryContract.InvoiceItineraryView> implements InvoiceItineraryContract.InvoiceItineraryPresenterContract {

    public InvoiceItineraryPresenter(InvoiceItineraryContract.InvoiceItineraryView view) {
        super(view);
    }

    @Override
    public void loadAgreement(int agreementType) {
        ApiClient.getInstance().getApi().getAgreement(agreementType)
                .compose(RxTransformers.getIoToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<AgreementBean>(getView()) {

                    @Override
                    public void onSuccess(AgreementBean bean) {
                        // Only a non-null agreement with a non-blank URL opens a page; the
                        // requested type is passed back along with the full URL.
                        if (bean != null && !StringUtils.isBlank(bean.getUrl())) {
                            getView().openWebPage(agreementType, StringUtils.toFullUrl(bean.getUrl()));
                        }
                    }
                });
    }

    @Override
    public void loadItineraries(int index) {
        // Query for one page of ten itineraries, filtered by a fixed status value and the invoice
        // flag. For index 2 the map holds page "2" and limit "10"; the numbers are turned into
        // strings because the request takes a String map.
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserPreferences.getUid());
        params.put("page", "" + index);
        params.put("limit", "" + 10);
        params.put("status", "已完成");
        params.put("invoice", "1");
        ApiClient.getInstance().createService(ApiService.class).getItineraryList(params).compose(RxTransformers.getIoToMainTransformer()).to(bindLifecycle()).subscribe(new BaseObserver<List<ItineraryBean>>(getView()) {
            @Override
            public void onSuccess(List<ItineraryBean> list) {
                // The list goes to the view as received, with no check for empty.
                getView().onItinerariesLoaded(list);
            }
        });
    }
}
