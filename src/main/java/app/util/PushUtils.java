/*
 * Sets up push through the Umeng SDK. initPush initialises the SDK and registers the device,
 * logging the token or the failure. It also installs a handler that turns every custom message
 * into an ORDER_BROADCAST_ACTION broadcast, with the message content only logged. The alias
 * methods bind the stored phone or uid to the device under the types "phone" and "uid".
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import com.beldario.passenger.ui.activity.order.serve.OrderServeActivity;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UMessage;
import com.umeng.message.UmengMessageHandler;

/**
 * Umeng push: started once the privacy agreement is accepted (the app key comes from the
 * manifest), and the device bound to the user's phone and uid as aliases. A message tells of a
 * change of the user's order: the order screens load it again.
 */
public class PushUtils {

    private static final String TAG = "PushUtils";

    public static void initPush(Context context) {
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtils.error(TAG, "register onSuccess " + deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                LogUtils.error(TAG, "register onFailure " + code + " " + message);
            }
        });
        PushAgent.getInstance(context).setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage message) {
                LogUtils.error(TAG, "message " + message.custom);
                // The broadcast carries no extras, so receivers learn only that something changed.
                context.sendBroadcast(new Intent(OrderServeActivity.ORDER_BROADCAST_ACTION));
            }
        });
    }

    public static void setPhoneAlias(Context context) {
        setAlias(context, UserPreferences.getPhone(), "phone");
    }

    public static void setUidAlias(Context context) {
        setAlias(context, UserPreferences.getUid(), "uid");
    }

    private static void setAlias(Context context, String alias, String type) {
        // A blank stored value is skipped, so no empty alias is sent.
        if (StringUtils.isBlank(alias)) {
            return;
        }
        // The outcome is only logged; a failure is not retried.
        PushAgent.getInstance(context).setAlias(alias, type,
                (isSuccess, message) -> LogUtils.error(TAG, "setAlias " + type + " " + isSuccess + " " + message));
    }
}
