/*
 * Joins the home screen and its presenter. loadItineraries feeds onItineraryLoaded, getVersion
 * feeds showVersionDialog with a URL, and getNearbyCars feeds onCarsLoaded.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;
import com.beldario.passenger.bean.CarBean;
import com.beldario.passenger.bean.ItineraryBean;

import java.util.List;
import java.util.Map;

import app.base.BaseView;

/**
 * 首页
 */
public class MainContract {

    public interface View extends BaseView {
        void onCarsLoaded(List<CarBean> cars);
        void onItineraryLoaded(List<ItineraryBean> itineraries);
        void showVersionDialog(String url);
    }

    public interface Presenter extends IBasePresenter<View> {
        void subscribeEvents();
        void getVersion();
        void loadItineraries();
        /**
         * Takes the query map and a seconds value. stopGetNearbyCars is its counterpart and takes
         * no arguments.
         */
        void getNearbyCars(Map<String, String> params, long seconds);
        void stopGetNearbyCars();
    }
}
