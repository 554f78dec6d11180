package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.commonsdk.UMConfigure;

import java.util.UUID;

/**
 * Stand-in for Umeng's PushAgent: the push service (a server that sends to devices) can't be had
 * here. Registering gives the device a token of its own once the SDK is started; answers arrive
 * on the main thread. deliver() is the push service handing the
 * device a message, which goes to the app's message handler.
 */
public class PushAgent {

    private static PushAgent instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private String registrationId;
    private UmengMessageHandler messageHandler;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        if (!UMConfigure.getInitStatus()) {
            handler.post(() -> callback.onFailure("-1", "UMConfigure.init has not been called"));
            return;
        }
        if (registrationId == null) {
            // One random token per process, whereas Umeng's push service issues the device token.
            registrationId = UUID.randomUUID().toString().replace("-", "");
        }
        String token = registrationId;
        handler.post(() -> callback.onSuccess(token));
    }

    public void onAppStart() {
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callback) {
        // Always reports success with no server call, whereas Umeng's setAlias can fail.
        handler.post(() -> callback.onMessage(true, type + ":" + alias));
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public void deliver(UMessage message) {
        handler.post(() -> {
            if (messageHandler != null) {
                messageHandler.dealWithCustomMessage(context, message);
            }
        });
    }
}
