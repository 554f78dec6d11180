/*
 * Turns an item's distance from the middle into its size and opacity, setting both scale axes
 * alike.
 */
package com.beldario.passenger.widget.view.gallery;

import android.view.View;

/**
 * Shrinks and fades gallery items as they move away from the middle.
 */
public class GalleryTransformer implements GalleryLayoutManager.ItemTransformer {

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        // The distance is capped at one item width: at 0.5 the scale is 0.9 and alpha 0.95; at 1
        // or beyond, scale 0.8 and alpha 0.9.
        float scale = 1 - 0.2f * Math.min(1, Math.abs(fraction));
        item.setScaleX(scale);
        item.setScaleY(scale);
        item.setAlpha(0.5f + 0.5f * scale);
    }
}
