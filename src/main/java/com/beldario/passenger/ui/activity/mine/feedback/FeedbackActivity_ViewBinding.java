/*
 * Wires FeedbackActivity's annotated fields and handlers to its layout: it finds the feedback
 * input, counter label and submit button under a root view, attaches a TextWatcher that forwards
 * only afterTextChanged, and a debounced click listener that calls onClick. unbind reverses this
 * by nulling the activity's fields, removing both listeners and then calling the parent unbind. A
 * second unbind throws IllegalStateException because target is already null.
 */
package com.beldario.passenger.ui.activity.mine.feedback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private FeedbackActivity target;

  /**
   * The input view and its watcher are kept so unbind can remove exactly this watcher instance
   * from the same view.
   */
  private View editTextView;

  private TextWatcher editTextTextWatcher;

  private View btnView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the id is absent; the message names the field and the method that
    // depend on that view.
    view = Utils.findRequiredView(source, R.id.feedback_et, "field 'editText' and method 'afterTextChanged'");
    target.editText = Utils.castView(view, R.id.feedback_et, "field 'editText'", EditText.class);
    editTextView = view;
    editTextTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(editTextTextWatcher);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.feedback_tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feedback_btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.feedback_btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else so any later unbind call hits the check above.
    this.target = null;

    target.editText = null;
    target.tvNum = null;
    target.btn = null;

    ((TextView) editTextView).removeTextChangedListener(editTextTextWatcher);
    editTextTextWatcher = null;
    editTextView = null;

    btnView.setOnClickListener(null);
    btnView = null;

    super.unbind();
  }
}
