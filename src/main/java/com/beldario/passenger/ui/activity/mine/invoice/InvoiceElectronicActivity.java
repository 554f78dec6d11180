/*
 * A screen whose title comes from the "title" extra that start puts on the intent; initData does
 * no work.
 */
package com.beldario.passenger.ui.activity.mine.invoice;

import android.app.Activity;
import android.content.Intent;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity;

public class InvoiceElectronicActivity extends SimpleActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_electronic;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // If the screen is opened without the extra, getStringExtra returns null.
        String title = getIntent().getStringExtra("title");
        setTitle(title);
    }

    /**
     * 打开开具电子发票页面
     *
     * @param activity 当前页面
     * @param title    页面标题
     */
    public static void start(Activity activity, String title) {
        Intent intent = new Intent(activity, InvoiceElectronicActivity.class);
        // The key must match the one read in initViews.
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }
}
