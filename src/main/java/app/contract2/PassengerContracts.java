package app.contract2;

import com.beldario.passenger.base.IBasePresenter;

import app.base.BaseView;

/**
 * Groups the view and presenter interfaces for one screen. MessagePresenter is bound to
 * MessageView through IBasePresenter.
 */
public class PassengerContracts {

    public interface MessageView extends BaseView {

        void onTimeUpdated(long time);

        void onToggle(boolean visibility);

        void showTitle(String title);

    }

    public interface MessagePresenter extends IBasePresenter<PassengerContracts.MessageView> {

        void onStatusChanged(int status);

        void onMessageReceived(String title, String content);

        void onNotificationShown(String tag, String title, String content);

    }

}
