/*
 * Connects MainMenuFragment to its layout. The constructor looks up each required view by id,
 * assigns it to the fragment's fields, and hooks the head, name and level views to the fragment's
 * onClick through debouncing listeners. It also loads the menu title array. unbind reverses this
 * by clearing the view fields and listeners, and it may run only once per binding.
 */
package com.beldario.passenger.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;

public class MainMenuFragment_ViewBinding implements Unbinder {
  private MainMenuFragment target;

  /**
   * The clickable views are kept here as well as on the target, so unbind can still remove their
   * listeners after it has nulled the target's fields.
   */
  private View ivHeadView;
  private View tvNameView;
  private View tvLevelView;

  @UiThread
  public MainMenuFragment_ViewBinding(final MainMenuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is not found under source, so
    // every bound view must exist in the layout.
    target.rootView = Utils.findRequiredView(source, R.id.fragment_main_menu_root, "field 'rootView'");
    view = Utils.findRequiredView(source, R.id.fragment_main_menu_iv_head, "field 'ivHead' and method 'onClick'");
    target.ivHead = Utils.castView(view, R.id.fragment_main_menu_iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // Taps that arrive within the debounce window are dropped; the rest go to the fragment's
    // single onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_menu_tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.fragment_main_menu_tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_menu_tv_level, "field 'tvLevel' and method 'onClick'");
    target.tvLevel = Utils.castView(view, R.id.fragment_main_menu_tv_level, "field 'tvLevel'", TextView.class);
    tvLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_main_menu_rv, "field 'recyclerView'", RecyclerView.class);
    // The titles come from the resources of the source view's context, and unbind does not clear
    // them.
    target.mainMenuTitles = source.getContext().getResources().getStringArray(R.array.main_menu_titles);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMenuFragment target = this.target;
    // A second call throws IllegalStateException, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvLevel = null;
    target.recyclerView = null;

    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvLevelView.setOnClickListener(null);
    tvLevelView = null;
  }
}
