/*
 * Connects ContactListActivity's public view fields to the views in the given root and attaches a
 * TextWatcher that forwards only afterTextChanged to onAfterTextChanged. unbind reverses this: it
 * clears the fields and removes that same watcher, which is why the edit view and the watcher are
 * kept in fields. A second unbind call throws.
 */
package com.beldario.passenger.ui.activity.select.passenger;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class ContactListActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private ContactListActivity target;

  private View etSelectView;

  private TextWatcher etSelectTextWatcher;

  @UiThread
  public ContactListActivity_ViewBinding(ContactListActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactListActivity_ViewBinding(final ContactListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string becomes part of
    // that error message.
    view = Utils.findRequiredView(source, R.id.contact_list_et, "field 'etSelect' and method 'onAfterTextChanged'");
    target.etSelect = Utils.castView(view, R.id.contact_list_et, "field 'etSelect'", EditText.class);
    etSelectView = view;
    // Only afterTextChanged forwards; the other two callbacks are left empty on purpose.
    etSelectTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAfterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etSelectTextWatcher);
    target.tvLetter = Utils.findRequiredViewAsType(source, R.id.contact_list_tv_letter, "field 'tvLetter'", TextView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.contact_list_rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.rvContact = Utils.findRequiredViewAsType(source, R.id.contact_list_rv_contact, "field 'rvContact'", RecyclerView.class);
    target.rvSelect = Utils.findRequiredViewAsType(source, R.id.contact_list_rv_select, "field 'rvSelect'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactListActivity target = this.target;
    // The target is nulled first, so a repeated unbind fails here rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSelect = null;
    target.tvLetter = null;
    target.rlContainer = null;
    target.rvContact = null;
    target.rvSelect = null;

    ((TextView) etSelectView).removeTextChangedListener(etSelectTextWatcher);
    // The watcher is removed before these references are dropped, so the EditText does not keep
    // calling into the finished activity.
    etSelectTextWatcher = null;
    etSelectView = null;

    // The superclass is unbound last, after this class's own bindings.
    super.unbind();
  }
}
