/*
 * Pairs invoicing by itinerary with its presenter. loadAgreement(type) answers through
 * openWebPage, and loadItineraries(page) answers through onItinerariesLoaded.
 */
package app.contract;

import com.beldario.passenger.base.IBasePresenter;
import com.beldario.passenger.bean.ItineraryBean;

import java.util.List;

import app.base.BaseView;

/**
 * 按行程开票
 */
public class InvoiceItineraryContract {

    public interface InvoiceItineraryView extends BaseView {
        void openWebPage(int type, String url);
        void onItinerariesLoaded(List<ItineraryBean> itineraries);
    }

    public interface InvoiceItineraryPresenterContract extends IBasePresenter<InvoiceItineraryView> {
        void loadAgreement(int type);
        void loadItineraries(int page);
    }
}
