/*
 * Joins the enterprise-employee screen and its presenter. loadPersonalInfo feeds showPersonalInfo,
 * and loadItineraries, which takes no page number, feeds showItineraries with a list.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;
import com.beldario.passenger.bean.EnterprisePersonalInfoBean;
import com.beldario.passenger.bean.ItineraryBean;

import java.util.List;

import app.base.BaseView;

/**
 * 企业员工
 */
public class PersonalContract {

    public interface PersonalView extends BaseView {
        void showPersonalInfo(EnterprisePersonalInfoBean info);
        void showItineraries(List<ItineraryBean> itineraries);
    }

    public interface Presenter extends IBasePresenter<PersonalView> {
        void loadPersonalInfo();
        void loadItineraries();
    }
}
