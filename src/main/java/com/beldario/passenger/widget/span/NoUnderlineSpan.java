/*
 * Has the UnderlineSpan type but turns the underline off when drawing, and leaves every other
 * paint setting as it is.
 */
package com.beldario.passenger.widget.span;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * Keeps a span's text without the underline that links get.
 */
public class NoUnderlineSpan extends UnderlineSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
