package com.amap.api.maps.model.animation;

/**
 * AMap stand-in: fades a marker between two alphas.
 */
public class AlphaAnimation extends Animation {

    private final float fromAlpha;
    private final float toAlpha;

    public AlphaAnimation(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    public float getToAlpha() {
        return toAlpha;
    }
}
