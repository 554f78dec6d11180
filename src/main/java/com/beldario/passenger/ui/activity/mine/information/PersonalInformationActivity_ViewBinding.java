/*
 * Binds PersonalInformationActivity's RecyclerView and its two string arrays, then clears the view
 * reference on unbind. The single-argument constructor uses the activity window's decor view as
 * the lookup root; binding happens once, and unbind may run only once.
 */
package com.beldario.passenger.ui.activity.mine.information;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity_ViewBinding;

public class PersonalInformationActivity_ViewBinding extends SimpleActivity_ViewBinding {
    private PersonalInformationActivity boundInformationActivity;

    @UiThread
    public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target, View source) {
        super(target, source);

        boundInformationActivity = target;

        // Throws if infor_rv is missing from the source view or is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.infor_rv, "field 'recyclerView'", RecyclerView.class);

        // The arrays are read straight from resources, so they need no view and are not cleared on
        // unbind.
        Resources resources = source.getContext().getResources();
        target.titles = resources.getStringArray(R.array.infor_titles);
        target.sexTitles = resources.getStringArray(R.array.infor_sex_titles);
    }

    @Override
    public void unbind() {
        PersonalInformationActivity target = boundInformationActivity;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        boundInformationActivity = null;

        target.recyclerView = null;

        super.unbind();
    }
}
