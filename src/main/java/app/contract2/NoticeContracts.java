package app.contract2;

import com.beldario.passenger.base.IBasePresenter;

import java.util.Map;

import app.base.BaseView;

/**
 * View and presenter pair. NoticePresenter is typed to NoticeView through IBasePresenter.
 */
public class NoticeContracts {

    public interface NoticeView extends BaseView {

        void setErrorVisible(boolean visible);

        void setLoadingVisible(boolean visible);

    }

    public interface NoticePresenter extends IBasePresenter<NoticeView> {

        void onDataLoaded(Map<String, String> data);

        void onSendMessage(String content, String time);

    }

}
