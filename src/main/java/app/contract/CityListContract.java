/*
 * Links the city-list screen and its presenter. fetchCities takes no arguments, and the view gets
 * the whole list at once through showCities.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;
import com.beldario.passenger.bean.CityBean;

import java.util.List;

import app.base.BaseView;

/**
 * 城市列表
 */
public class CityListContract {

    public interface View extends BaseView {
        void showCities(List<CityBean> cities);
    }

    public interface Presenter extends IBasePresenter<View> {
        void fetchCities();
    }
}
