/*
 * Shows the rental-car screen: it gives SimpleActivity the layout and title, and initData loads
 * nothing.
 */
package com.beldario.passenger.ui.activity.function.rental;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity;

public class RentalCarActivity extends SimpleActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_rental_car;
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_rental_car);
    }

    @Override
    public void initData() {
    }
}
