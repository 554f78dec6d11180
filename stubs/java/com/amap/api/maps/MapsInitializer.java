package com.amap.api.maps;

import android.content.Context;

/**
 * Stand-in for the AMap SDK (its map is a native renderer and its services are servers that can't
 * be had here): the privacy switches, which the map checks before it starts.
 */
public final class MapsInitializer {

    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private MapsInitializer() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    static boolean isPrivacyAccepted() {
        return privacyShown && privacyAgreed;
    }
}
