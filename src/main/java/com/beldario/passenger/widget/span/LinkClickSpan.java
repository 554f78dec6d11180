/*
 * Abstract ClickableSpan that changes drawing only to drop the underline; subclasses still
 * implement onClick.
 */
package com.beldario.passenger.widget.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

/**
 * A tappable piece of text that keeps its own colour and has no underline; callers say what a
 * tap does.
 */
public abstract class LinkClickSpan extends ClickableSpan {

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super is not called, so the paint keeps its current colour instead of taking the link
        // colour that ClickableSpan would set.
        ds.setUnderlineText(false);
    }
}
