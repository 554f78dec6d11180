/*
 * Besides the page number, loadItineraries takes an int orderType. Each loaded page comes back
 * through showItineraries.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;
import com.beldario.passenger.bean.ItineraryBean;

import java.util.List;

import app.base.BaseView;

/**
 * 行程列表
 */
public class ItineraryContract {

    public interface ItineraryView extends BaseView {
        void showItineraries(List<ItineraryBean> itineraries);
    }

    public interface Presenter extends IBasePresenter<ItineraryView> {
        void loadItineraries(int orderType, int page);
    }
}
