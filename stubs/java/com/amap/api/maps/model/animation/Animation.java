package com.amap.api.maps.model.animation;

/**
 * AMap stand-in: a marker animation; the stand-in map draws its end state.
 */
public abstract class Animation {

    /**
     * The duration is ignored here; AMap's sets how long the animation runs.
     */
    public void setDuration(long duration) {
    }
}
