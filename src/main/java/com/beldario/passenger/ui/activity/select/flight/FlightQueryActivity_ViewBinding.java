/*
 * Connects FlightQueryActivity's two text fields to its fields and sends query button clicks to
 * its onClick together with the clicked view. unbind clears the fields and removes the listener.
 */
package com.beldario.passenger.ui.activity.select.flight;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class FlightQueryActivity_ViewBinding extends SimpleActivity_ViewBinding {
  private FlightQueryActivity target;

  /**
   * Kept so that unbind can detach the listener it set.
   */
  private View queryButton;

  @UiThread
  public FlightQueryActivity_ViewBinding(FlightQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlightQueryActivity_ViewBinding(final FlightQueryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups throw if the layout lacks these ids or they are not EditText views.
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.flight_query_et_number, "field 'etNumber'", EditText.class);
    target.etTime = Utils.findRequiredViewAsType(source, R.id.flight_query_et_time, "field 'etTime'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.flight_query_btn, "method 'onClick'");
    queryButton = view;
    // The debouncing listener drops further clicks that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onClick's id check sees flight_query_btn and runs the
        // query.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FlightQueryActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNumber = null;
    target.etTime = null;

    queryButton.setOnClickListener(null);
    queryButton = null;

    super.unbind();
  }
}
