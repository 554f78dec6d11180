/*
 * Row holder that finds child views by id once and caches them in a SparseArray, so repeated binds
 * of a recycled row skip findViewById. The typed getters and the setters all go through findView.
 * Each setter returns the holder, so calls can be chained in convert.
 */
package com.beldario.passenger.base;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import app.util.NoRepeatClickListener;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id; an id with no matching child is stored as null, and the next lookup
     * searches again because get returns null.
     */
    private SparseArray<View> views;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        this.views = new SparseArray<>();
    }

    public Button getButton(@IdRes int id) {
        return (Button) getView(id);
    }

    public EditText getEditText(@IdRes int id) {
        return (EditText) getView(id);
    }

    public ImageButton getImageButton(@IdRes int id) {
        return (ImageButton) getView(id);
    }

    public ImageView getImageView(@IdRes int id) {
        return (ImageView) getView(id);
    }

    public TextView getTextView(@IdRes int id) {
        return (TextView) getView(id);
    }

    public <V extends View> V getView(@IdRes int id) {
        return findView(id);
    }

    private <V extends View> V findView(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller's cast or assignment, not here.
        return (V) view;
    }

    public BaseRecyclerViewHolder setBackgroundRes(
            @IdRes int id, @DrawableRes int resId) {
        // An id missing from the row gives null from findView, so each setter throws
        // NullPointerException for it.
        findView(id).setBackgroundResource(resId);
        return this;
    }

    public BaseRecyclerViewHolder setItemClickListener(@IdRes int id, NoRepeatClickListener onClickListener) {
        findView(id).setOnClickListener(onClickListener);
        return this;
    }

    public BaseRecyclerViewHolder setImageRes(@IdRes int imageId, @DrawableRes int resId) {
        ((ImageView) findView(imageId)).setImageResource(resId);
        return this;
    }

    public BaseRecyclerViewHolder setText(@IdRes int textId, CharSequence sequence) {
        ((TextView) findView(textId)).setText(TextUtils.isEmpty(sequence) ? "" : sequence);
        return this;
    }

    public BaseRecyclerViewHolder setViewVisibility(@IdRes int viewId, int visibility) {
        findView(viewId).setVisibility(visibility);
        return this;
    }
}
