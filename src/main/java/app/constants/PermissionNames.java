/*
 * Groups Android runtime permission names. MAIN and CAMERA are subsets of PERMISSIONS.
 * PermissionType marks int arguments that carry the group codes listed in its comment; it is
 * source-retained, so it has no effect at runtime.
 */
package app.constants;

import android.Manifest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 权限
 */
public class PermissionNames {

    /**
     * 1 主页面, 2 相机, 3 后台定位, 4 拨打电话, 5 录音, 6 通讯录
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PermissionType {
    }

    /**
     * Every permission the app explains, in the order PermissionDialog reads them.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CONTACTS
    };

    /**
     * Location, storage and phone-state permissions. All five also appear in PERMISSIONS.
     */
    public static final String[] MAIN = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Shares WRITE_EXTERNAL_STORAGE with MAIN, so once that permission is granted through either
     * group it is held for both.
     */
    public static final String[] CAMERA = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
