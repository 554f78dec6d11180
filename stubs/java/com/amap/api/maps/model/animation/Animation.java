package com.amap.api.maps.model.animation;

/**
 * AMap stand-in: a marker animation; the stand-in map draws its end state.
 */
public abstract class Animation {

    private long duration;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }
}
