package com.amap.api.maps.model.animation;

/**
 * AMap stand-in: fades a marker between two alphas.
 */
public class AlphaAnimation extends Animation {

    /**
     * Both alphas are ignored here; AMap's fades the marker between them.
     */
    public AlphaAnimation(float fromAlpha, float toAlpha) {
    }
}
