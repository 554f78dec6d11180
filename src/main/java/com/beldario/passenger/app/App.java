/*
 * Sets up process-wide state when the application starts: the singleton reference other classes
 * read, toast and list-refresh defaults, the screen height, the download directory, and push and
 * map services once the privacy agreement is accepted. Its instance methods start the login
 * screen, the home screen or an earlier screen from any Context, and change the app's font scale.
 */
package com.beldario.passenger.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.amap.api.maps.MapsInitializer;
import com.beldario.passenger.ui.activity.login.LoginActivity;
import com.beldario.passenger.ui.activity.main.MainActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;

import app.util.PushUtils;
import app.util.UserPreferences;

/**
 * The application: global state, and the ways back to the login and home screens.
 */
public class App extends Application {

    /**
     * Null until onCreate runs; set once and never cleared.
     */
    private static App instance;

    /**
     * Where downloaded updates are saved.
     */
    public static String downloadPath;

    /**
     * Measured in pixels once at start, so a later rotation does not change it.
     */
    public static int screenHeight;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so that SharedPrefs.getDefault, which reads it, works from here
        // on.
        instance = this;
        ToastUtils.init(this);
        // The lists' pull-to-refresh header and load-more footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        File dir = getExternalFilesDir("download");
        // getExternalFilesDir can return null when shared storage is unavailable, and the path
        // then points into internal storage. Neither directory is created here.
        downloadPath = (dir != null ? dir : new File(getFilesDir(), "download")).getAbsolutePath();
        // Push and the map start only after the privacy agreement is accepted, at every start.
        if (UserPreferences.isAgreePrivacyAgreement()) {
            PushUtils.initPush(this);
            MapsInitializer.updatePrivacyShow(this, true, true);
            MapsInitializer.updatePrivacyAgree(this, true);
        }
    }

    public void toLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // From an activity, the login result comes back to it under request code 1. From other
        // contexts NEW_TASK is required and no result returns.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Forgets the session and starts the home screen afresh, logged out.
     */
    public void logout(Context context) {
        UserPreferences.setUid(null);
        UserPreferences.setToken(null);
        UserPreferences.setName(null);
        UserPreferences.setSex(null);
        UserPreferences.setCorpId(null);
        UserPreferences.setOrderId(null);
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TASK with NEW_TASK finishes every activity in the task, so back cannot return to a
        // screen of the ended session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns to an activity already in the task, closing those above it.
     */
    public void backToActivity(Context context, Class<?> clz) {
        Intent intent = new Intent(context, clz);
        // An instance already in the task is reused and gets the intent through onNewIntent; if
        // none is there, a new one starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Scales text for the screens that follow, 1 being normal.
     */
    public void setFontScale(float fontScale) {
        Configuration configuration = getResources().getConfiguration();
        configuration.fontScale = fontScale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }
}
