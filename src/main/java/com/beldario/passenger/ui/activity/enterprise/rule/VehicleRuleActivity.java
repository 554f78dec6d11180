/*
 * Shows a rule text supplied by the caller on one screen. launch stores the string under the
 * "rule" extra, and initData reads that same key back into the bound text view, so both sides must
 * keep the key in step.
 */
package com.beldario.passenger.ui.activity.enterprise.rule;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity;

public class VehicleRuleActivity extends SimpleActivity {

    @BindView(R.id.rule_tv_content)
    public TextView tvRule;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_vehicle_rule;
    }

    public static void launch(Activity activity, String rule) {
        Intent intent = new Intent(activity, VehicleRuleActivity.class);
        intent.putExtra("rule", rule);
        activity.startActivity(intent);
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_enterprise_rule);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The caller sets this extra through launch; an intent started any other way has no "rule"
        // value, and getStringExtra then returns null.
        String rule = intent.getStringExtra("rule");
        tvRule.setText(rule);
    }
}
