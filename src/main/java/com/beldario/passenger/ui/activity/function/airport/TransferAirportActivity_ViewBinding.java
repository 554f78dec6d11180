/*
 * Connects TransferAirportActivity's annotated fields, string array and click handler to its
 * layout. The constructor finds each view under a root and stores it on the activity. For the six
 * clickable labels it also keeps the view in a field of its own and attaches a listener that
 * forwards to onClick. unbind reverses this by nulling the activity's fields, detaching the six
 * listeners and then calling the parent, and it may run only once per binding.
 */
package com.beldario.passenger.ui.activity.function.airport;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class TransferAirportActivity_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; nulling it is what marks the binding as cleared.
   */
  private TransferAirportActivity target;

  /**
   * The clickable views are held here as well as on the activity, so unbind can still detach their
   * listeners after the activity's fields are set to null.
   */
  private View viewFrom;

  private View viewTo;

  private View viewNumber;

  private View viewTime;

  private View viewAddressStart;

  private View viewAddressEnd;

  @UiThread
  public TransferAirportActivity_ViewBinding(TransferAirportActivity target) {
    // With only the activity given, the search root is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferAirportActivity_ViewBinding(final TransferAirportActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One required lookup serves both the field and the listener; it throws if the id is absent,
    // and castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.transfer_airport_tv_from, "field 'tvFrom' and method 'onClick'");
    target.tvFrom = Utils.castView(view, R.id.transfer_airport_tv_from, "field 'tvFrom'", TextView.class);
    viewFrom = view;
    // The debouncing listener ignores further clicks until the click already being handled has
    // finished on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick, which branches on the clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer_airport_tv_to, "field 'tvTo' and method 'onClick'");
    target.tvTo = Utils.castView(view, R.id.transfer_airport_tv_to, "field 'tvTo'", TextView.class);
    viewTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer_airport_tv_number, "field 'tvNumber' and method 'onClick'");
    target.tvNumber = Utils.castView(view, R.id.transfer_airport_tv_number, "field 'tvNumber'", TextView.class);
    viewNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer_airport_tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.transfer_airport_tv_time, "field 'tvTime'", TextView.class);
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer_airport_tv_address_start, "field 'tvAddressStart' and method 'onClick'");
    target.tvAddressStart = Utils.castView(view, R.id.transfer_airport_tv_address_start, "field 'tvAddressStart'", TextView.class);
    viewAddressStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer_airport_tv_address_end, "field 'tvAddressEnd' and method 'onClick'");
    target.tvAddressEnd = Utils.castView(view, R.id.transfer_airport_tv_address_end, "field 'tvAddressEnd'", TextView.class);
    viewAddressEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.transfer_airport_rv, "field 'recyclerView'", RecyclerView.class);

    // The array is read through the root view's context resources, so it must exist in the
    // resources that context resolves.
    target.titles = source.getContext().getResources().getStringArray(R.array.transfer_airport_titles);
  }

  @Override
  public void unbind() {
    TransferAirportActivity target = this.target;
    // A second call fails here because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFrom = null;
    target.tvTo = null;
    target.tvNumber = null;
    target.tvTime = null;
    target.tvAddressStart = null;
    target.tvAddressEnd = null;
    target.recyclerView = null;

    // Each anonymous listener captures the activity, so clearing it drops the view's reference
    // back to the activity.
    viewFrom.setOnClickListener(null);
    viewFrom = null;
    viewTo.setOnClickListener(null);
    viewTo = null;
    viewNumber.setOnClickListener(null);
    viewNumber = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewAddressStart.setOnClickListener(null);
    viewAddressStart = null;
    viewAddressEnd.setOnClickListener(null);
    viewAddressEnd = null;

    // The parent releases its own bindings last, after this class has cleared everything it set.
    super.unbind();
  }
}
