/*
 * The isPersonal flag and a page number choose what loadItineraries fetches. Each loaded page
 * reaches the view through showItineraries.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;
import com.beldario.passenger.bean.ItineraryBean;

import java.util.List;

import app.base.BaseView;

/**
 * 企业行程
 */
public class EnterpriseItineraryContract {

    public interface View extends BaseView {
        void showItineraries(List<ItineraryBean> itineraries);
    }

    public interface Presenter extends IBasePresenter<View> {
        void loadItineraries(boolean isPersonal, int page);
    }
}
