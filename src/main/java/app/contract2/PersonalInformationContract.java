/*
 * Declares the personal-information screen: a presenter that updates user fields from a
 * name-to-value map and verifies a real name with an ID number, and a view told whether each call
 * succeeded.
 */
package app.contract2;

import com.beldario.passenger.base.IBasePresenter;

import java.util.Map;

import app.base.BaseView;

/**
 * 个人信息
 */
public class PersonalInformationContract {

    public interface PersonalInformationView extends BaseView {

        void onInfoUpdated(boolean success);

        void onIdentityVerified(boolean success);

    }

    public interface Presenter extends IBasePresenter<PersonalInformationView> {

        void updateUserInfo(Map<String, String> params);

        void verifyIdentity(String realName, String idCard);

    }

}
