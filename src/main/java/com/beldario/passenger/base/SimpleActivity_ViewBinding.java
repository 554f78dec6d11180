/*
 * Binds a SimpleActivity's title-bar views, any of which may be absent. For each id found, it
 * stores the view in the matching field, keeps its own reference, and attaches a click listener
 * that calls the activity's handler; an id not found leaves the field null and attaches nothing.
 * unbind clears the fields and detaches only the listeners it attached, and a second unbind
 * throws.
 */
package com.beldario.passenger.base;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;

public class SimpleActivity_ViewBinding implements Unbinder {
  private SimpleActivity target;

  private View ivLeftView;

  private View ivRightView;

  private View tvLeftView;

  private View tvRightView;

  private View btnRightView;

  @UiThread
  public SimpleActivity_ViewBinding(SimpleActivity target) {
    // Without an explicit source view, lookups search the whole window, starting at its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleActivity_ViewBinding(final SimpleActivity target, View source) {
    this.target = target;

    target.tvTitles = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitles'", TextView.class);
    View view;
    // findViewById returns null for a missing id, and castView passes that null through, so the
    // field is simply left null.
    view = source.findViewById(R.id.iv_left);
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    if (view != null) {
      // The reference is kept only when the view exists; unbind uses it to know which listeners to
      // remove.
      ivLeftView = view;
      // Clicks are debounced, so a quick double tap calls the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickIvLeft();
        }
      });
    }
    view = source.findViewById(R.id.iv_right);
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    if (view != null) {
      ivRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickIvRight();
        }
      });
    }
    view = source.findViewById(R.id.tv_left);
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    if (view != null) {
      tvLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickTextLeft();
        }
      });
    }
    view = source.findViewById(R.id.tv_right);
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    if (view != null) {
      tvRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickTextRight();
        }
      });
    }
    view = source.findViewById(R.id.btn_right);
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    if (view != null) {
      btnRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickBtnRight();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, a title-bar setter called on the activity sees null and does nothing.
    target.tvTitles = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.btnRight = null;

    // Removing the listener drops the anonymous object that captures the activity, so the view no
    // longer points back to it.
    if (ivLeftView != null) {
      ivLeftView.setOnClickListener(null);
      ivLeftView = null;
    }
    if (ivRightView != null) {
      ivRightView.setOnClickListener(null);
      ivRightView = null;
    }
    if (tvLeftView != null) {
      tvLeftView.setOnClickListener(null);
      tvLeftView = null;
    }
    if (tvRightView != null) {
      tvRightView.setOnClickListener(null);
      tvRightView = null;
    }
    if (btnRightView != null) {
      btnRightView.setOnClickListener(null);
      btnRightView = null;
    }
  }
}
