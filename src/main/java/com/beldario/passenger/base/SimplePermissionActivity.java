/*
 * An activity base class that checks runtime permissions by a numeric type and reports each result
 * through a PermissionCheckCallback. When a permission is granted, a message goes to a handler
 * that holds the activity weakly; the handler then dials phoneNumber for type 4 or calls
 * onPreShowDefault for any other type. When a permission is denied, a PermissionDialog is queued
 * in the shared DialogWindowManager. Confirming the dialog asks for the permission again, or else
 * calls cancelInstall and then finishes or exits according to the type. The handler is created on
 * the first requestPermissionByType and dropped in onDestroy, and permissionType is the shared
 * state that the dialog listener and the first-request flag methods read.
 */
package com.beldario.passenger.base;

import android.Manifest;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.hjq.toast.ToastUtils;
import com.beldario.passenger.widget.dialog.PermissionDialog;
import com.beldario.passenger.widget.dialog.base.BaseDialog;

import app.util.ApkInstaller;
import app.util.LogUtils;
import app.util.PermissionUtils;
import app.util.StringUtils;
import app.util.UserPreferences;

import app.window.DialogWindow;
import app.window.DialogWindowManager;
import app.window.WindowType;
import app.window.WindowWrapper;

import app.constants.PermissionNames;
import app.constants.WindowPriority;

import java.lang.ref.WeakReference;

import com.beldario.passenger.widget.dialog.base.CommonDialogListener;

public class SimplePermissionActivity extends AppCompatActivity{

    /**
     * Request codes that onRequestPermissionsResult uses to choose between the group check and the
     * single background-location check, so the two values must stay different.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 1111;
    private static final int REQUEST_CODE_BACKGROUND_LOCATION = 1112;

    /**
     * The Message.what value posted by every grant path; handleMessage reacts to this value only.
     */
    private static final int MSG_PERMISSION_GRANTED = 1113;
    /**
     * Set only by makePhoneCall and read when the grant message arrives, so it must be stored
     * before requestPermissionByType(4) starts the check.
     */
    private String phoneNumber;
    // Permission type being requested, e.g. 4 for a phone call
    private @PermissionNames.PermissionType int permissionType;

    /**
     * Null until the first requestPermissionByType and null again after onDestroy; every grant
     * path tests it first, so a grant that arrives while it is null is dropped without any action.
     */
    private ActivityHandler handler;

    /**
     * Wraps a dialog for the shared manager, using the dialog's own priority and name; canShow is
     * always set to true, so whether the dialog appears depends only on the manager's ordering.
     */
    private WindowWrapper createWindowConfig(DialogWindow window, @WindowPriority.Priority int priority, WindowType type){
        WindowWrapper config = new WindowWrapper.Builder()
                .setPriority(priority)
                .setType(type)
                .setWindow(window)
                .setCanShow(true)
                .setWindowName(window.getName())
                .build();
        return config;
    }

    // Whether the current permission type is still on its first request
    private boolean hasPermissionForType(){
        // Type 3 and any value not listed fall through to false, so onRationaleRequired treats
        // them as already asked and offers no retry.
        boolean has = false;
        switch (permissionType) {
            case 1:
                has = UserPreferences.isFirstRequestPermissionMain();
                break;
            case 2:
                has = UserPreferences.isFirstRequestPermissionCamera();
                break;
            case 4:
                has = UserPreferences.isFirstRequestPermissionCallPhone();
                break;
            case 5:
                has = UserPreferences.isFirstRequestPermissionRecordAudio();
                break;
            case 6:
                has = UserPreferences.isFirstRequestPermissionReadContacts();
                break;
        }
        return has;
    }

    /**
     * Runs on grant for every type except 4; it does nothing here and is meant to be overridden.
     */
    public void onPreShowDefault(){

    }

    /**
     * Reached only through ActivityHandler, so it runs on the thread of the handler's looper and
     * not inside the permission callback.
     */
    private void preShowHasPermissions(){
        LogUtils.error(getTag(),"----preShowHasPermissions----");
        if(permissionType == 4){
            ApkInstaller.callPhone(this,phoneNumber);
        }else{
            onPreShowDefault();
        }
    }

    // Marks the first request of the current permission type as done
    private void resetPermissionState(){
        switch (permissionType) {
            case 1:
                UserPreferences.setFirstRequestPermissionMain(false);
                break;
            case 2:
                UserPreferences.setFirstRequestPermissionCamera(false);
                break;
            case 4:
                UserPreferences.setFirstRequestPermissionCallPhone(false);
                break;
            case 5:
                UserPreferences.setFirstRequestPermissionRecordAudio(false);
                break;
            case 6:
                UserPreferences.setFirstRequestPermissionReadContacts(false);
                break;
        }
    }

    /**
     * Sets permissionType to 3 before asking, so a later denial dialog ends the process on
     * confirm-without-retry or on cancel, because hasPermissionForType returns false for 3.
     */
    private void requestBackgroundLocation(){
        permissionType = 3;
        PermissionUtils.requestSinglePermission(this,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                REQUEST_CODE_BACKGROUND_LOCATION,
                new PermissionUtils.PermissionGrantedCallback() {
                    @Override
                    public void onGranted() {
                        LogUtils.error(getTag(),"----requsetBackgroundLocPermission----onHasPermission----");
                        if(handler != null){
                            handler.sendEmptyMessage(MSG_PERMISSION_GRANTED);
                        }
                    }
                });
    }

    /**
     * Every permission in one request shares REQUEST_CODE_PERMISSIONS; onGranted posts the same
     * grant message as the other paths.
     */
    private void requestPermissionsInternal(String... permissions) {
        PermissionUtils.requestPermissionsIfNeeded(this,permissions, REQUEST_CODE_PERMISSIONS, new PermissionUtils.PermissionGrantedCallback() {
            @Override
            public void onGranted() {
                LogUtils.error(getTag(),"----requsetPermissions----onHasPermission----");
                if(handler != null){
                    handler.sendEmptyMessage(MSG_PERMISSION_GRANTED);
                }
            }
        });
    }

    /**
     * needRequest true makes confirm ask again; false means confirm gives up, calling
     * cancelInstall and then closing according to permissionType.
     */
    private void showPermissionDialog(final String[] permissions, final boolean needRequest){
        BaseDialog dialog = new PermissionDialog(this,permissions,needRequest);
        dialog.setListener(new CommonDialogListener() {
            @Override
            public void onConfirm() {
                if(needRequest){
                    requestPermissionsInternal(permissions);
                }else{
                    ApkInstaller.cancelInstall(SimplePermissionActivity.this);
                    // Types 1 and 3 end the whole process and types 2 and 5 finish only this
                    // activity; types 4 and 6 have no case, so the activity stays open.
                    switch (permissionType) {
                        case 1:
                            System.exit(0);
                            break;
                        case 2:
                            finish();
                            break;
                        case 3:
                            System.exit(0);
                            break;
                        case 5:
                            finish();
                            break;
                    }
                }
            }

            @Override
            public void onCancel() {
                // The outcome for each type matches confirm without retry, but cancelInstall is
                // not called; for example, type 2 cancel just runs finish().
                switch (permissionType) {
                    case 1:
                        System.exit(0);
                        break;
                    case 2:
                        finish();
                        break;
                    case 3:
                        System.exit(0);
                        break;
                    case 5:
                        finish();
                        break;
                }
            }
        });
        showDialog(dialog);
    }

    /**
     * Adds the dialog and then asks the manager to show its top window, which may be a window of
     * higher priority rather than this dialog.
     */
    public void showDialog(BaseDialog dialog){
        DialogWindowManager.getInstance().addWindow(createWindowConfig(dialog,dialog.getPriority(),WindowType.DIALOG));
        DialogWindowManager.getInstance().showTopWindow(this);
    }

    public String getTag(){
        return SimplePermissionActivity.class.getSimpleName();
    }

    /**
     * Same wrapper as showDialog, but the add and the show attempt happen in a single manager
     * call.
     */
    public void updateWindow(BaseDialog dialog) {
        DialogWindowManager.getInstance().addAndTryShow(this,createWindowConfig(dialog,dialog.getPriority(),WindowType.DIALOG));
    }

    @Override
    public void onDestroy() {
        // Clearing the queued messages before super.onDestroy stops a pending grant from dialing
        // or running onPreShowDefault after destruction.
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtils.error(getTag(),"----onRequestPermissionsResult----requestCode="+requestCode);
        // For the group request, verification works from the permission names and does not use
        // grantResults.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            PermissionUtils.verifyPermissions(this,
                    permissions,
                    new PermissionCheckCallback());
        }else if(requestCode == REQUEST_CODE_BACKGROUND_LOCATION){
            // Background location is a single permission, so it is named here: an interrupted
            // request delivers empty arrays.
            PermissionUtils.onRequestPermissionsResult(this,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                    grantResults,
                    new PermissionCheckCallback());
        }
    }

    /**
     * A blank number stops here with a toast and leaves phoneNumber and permissionType unchanged;
     * for example, "  " shows the toast and starts no request.
     */
    public void makePhoneCall(String phoneNum){
        if(StringUtils.isBlank(phoneNum)){
            ToastUtils.show("号码为空！");
            return;
        }
        phoneNumber = phoneNum;
        requestPermissionByType(4);
    }

    /**
     * The handler is created before any check because onAllGranted posts through it; type 3 and
     * unlisted values only store the type and start no check.
     */
    public void requestPermissionByType(@PermissionNames.PermissionType int type) {
        if(handler == null){
            handler = new ActivityHandler(this);
        }
        permissionType = type;
        switch (type) {
            case 1:
                PermissionUtils.checkPermissions(this,PermissionNames.MAIN,new PermissionCheckCallback());
                break;
            case 2:
                PermissionUtils.checkPermissions(this,PermissionNames.CAMERA,new PermissionCheckCallback());
                break;
            case 4:
                PermissionUtils.checkPermission(this,Manifest.permission.CALL_PHONE,new PermissionCheckCallback());
                break;
            case 5:
                PermissionUtils.checkPermission(this,Manifest.permission.RECORD_AUDIO,new PermissionCheckCallback());
                break;
            case 6:
                PermissionUtils.checkPermission(this,Manifest.permission.READ_CONTACTS,new PermissionCheckCallback());
                break;
        }
    }

    /**
     * Being static and holding the activity only weakly, queued messages do not keep a destroyed
     * activity reachable; once the activity is collected, grants are ignored.
     */
    public static class ActivityHandler extends Handler {
        private WeakReference<SimplePermissionActivity> activityRef;

        private ActivityHandler(SimplePermissionActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            SimplePermissionActivity activity = activityRef.get();
            if (activity != null) {
                if (msg.what == MSG_PERMISSION_GRANTED) {
                    activity.preShowHasPermissions();
                }
            }
        }
    }

    /**
     * A non-static inner class, so each callback reads this activity's handler and permissionType
     * at the moment it fires; the private constructor lets only this activity create instances.
     */
    public class PermissionCheckCallback implements PermissionUtils.PermissionCallback {
        private PermissionCheckCallback() {
        }

        @Override
        public void onAllGranted() {
            LogUtils.error(getTag(),"----MyPermissionCheckCallBack----onHasPermission----");
            if(handler != null){
                handler.sendEmptyMessage(MSG_PERMISSION_GRANTED);
            }
        }

        @Override
        public void onDenied(String... deniedPermissions) {
            LogUtils.error(getTag(),"----MyPermissionCheckCallBack----onUserHasAlreadyTurnedDown----");
            showPermissionDialog(deniedPermissions,true);
        }

        @Override
        public void onRationaleRequired(String... neverAskPermission) {
            LogUtils.error(getTag(),"----MyPermissionCheckCallBack----onUserHasAlreadyTurnedDownAndDontAsk----");
            // The first permanent denial of a type clears its flag and offers a retry, and later
            // ones offer none; for example, camera type 2 the first time gives needRequest true,
            // and the next time confirm finishes the activity.
            boolean has = hasPermissionForType();
            if(has){
                resetPermissionState();
                showPermissionDialog(neverAskPermission,true);
            }else{
                showPermissionDialog(neverAskPermission,false);
            }
        }
    }

    public void clearWindow(){
        LogUtils.error(getTag(),"====clearWindow====");
        // Clears every window of the shared DialogWindowManager instance, not only those this activity
        // added.
        DialogWindowManager.getInstance().clearAll();
    }

}
