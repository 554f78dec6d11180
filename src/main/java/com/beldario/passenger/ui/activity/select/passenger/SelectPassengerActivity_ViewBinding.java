/*
 * Binds the passenger-selection screen's views into the activity's fields, routes their events to
 * it, and undoes all of that on unbind. The constructor looks up each required view under the
 * source view. It keeps a reference to every view that gets a listener so that unbind can detach
 * it. It also loads a string array into the activity. Unbind may run only once: it clears the
 * target reference first, so a second call throws.
 */
package com.beldario.passenger.ui.activity.select.passenger;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class SelectPassengerActivity_ViewBinding extends SimpleActivity_ViewBinding
{
    /**
     * Non-null from construction until unbind; unbind treats null as "already cleared".
     */
    private SelectPassengerActivity target51;

    private View phoneView;

    /**
     * Kept so unbind removes exactly this watcher from the phone field and no other.
     */
    private TextWatcher phoneTextWatcher;

    private View callButtonView;

    private View contactListView;

    @UiThread
    public SelectPassengerActivity_ViewBinding(SelectPassengerActivity target)
    {
        // The single-argument form searches the whole window, using the decor view as the root for
        // every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind()
    {
        SelectPassengerActivity target = target51;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any detaching, so a repeated unbind fails at the check above rather than
        // touching views again.
        target51 = null;
        target.rvDesc = null;
        target.etPhone = null;
        target.etName = null;
        target.btnCall = null;
        target.rvContact = null;

        ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
        phoneTextWatcher = null;
        phoneView = null;

        // Removing the click listener drops the anonymous listener, which captures the activity,
        // so the view no longer references it.
        callButtonView.setOnClickListener(null);
        callButtonView = null;

        // This view has no field on the activity; it is bound only for its click, so this
        // reference is the only handle for detaching it.
        contactListView.setOnClickListener(null);
        contactListView = null;

        // The base bindings are released only after this class's fields and listeners are gone.
        super.unbind();
    }

    @UiThread
    public SelectPassengerActivity_ViewBinding(final SelectPassengerActivity target, View source)
    {
        // The base class binds its own views first; this constructor then adds the screen-specific
        // ones.
        super(target, source);
        target51 = target;
        target.rvDesc = Utils.findRequiredViewAsType(source, R.id.select_passenger_rv_desc, "field 'rvDesc'",
                RecyclerView.class);

        // The description string names the field and the method, so the error raised for a missing
        // view says what needed it.
        View view = Utils.findRequiredView(source, R.id.select_passenger_et_phone,
                "field 'etPhone' and method 'onTextChanged'");
        target.etPhone = Utils.castView(view, R.id.select_passenger_et_phone, "field 'etPhone'", EditText.class);
        phoneView = view;

        // Only onTextChanged is forwarded to the activity; the before and after callbacks are left
        // empty.
        phoneTextWatcher = new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                target.onTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        };
        ((TextView) view).addTextChangedListener(phoneTextWatcher);
        target.etName = Utils.findRequiredViewAsType(source, R.id.select_passenger_et_name, "field 'etName'",
                EditText.class);
        view = Utils.findRequiredView(source, R.id.select_passenger_btn, "field 'btnCall' and method " +
                "'onClick'");
        target.btnCall = Utils.castView(view, R.id.select_passenger_btn, "field 'btnCall'", Button.class);
        callButtonView = view;
        // The debouncing listener collapses rapid repeated taps, so a double tap does not start
        // two calls.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        target.rvContact = Utils.findRequiredViewAsType(source, R.id.select_passenger_rv_contact, "field " +
                "'rvContact'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.select_passenger_tv_contact_list, "method 'onClick'");
        contactListView = view;
        // Both this label and the call button go to the same target.onClick, so the activity must
        // tell them apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });

        // The descriptions come from an array resource at bind time; unbind does not clear them.
        target.descs = source.getContext().getResources().getStringArray(R.array.select_passenger_descs);
    }
}
