/*
 * Shows the riding-requirement layout as a sheet at the bottom of the screen. The sheet is full
 * width, as tall as its content, slides in with an animation, and is closed by its close icon.
 */
package com.beldario.passenger.ui.activity.select.requirement;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.beldario.passenger.R;
import com.beldario.passenger.base.SimpleActivity;

public class RidingRequirementDialogActivity extends SimpleActivity
{

    @Override
    public void initViews()
    {
        Window window = getWindow();

        // The decor view is padded by the status-bar and navigation-bar heights so the content
        // stays clear of both system bars.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        int navbarHeght = ImmersionBar.getNavigationBarHeight(this);
        window.getDecorView().setPadding(0, statusBarHeight, 0, navbarHeght);

        // The attributes object is changed and then passed back with setAttributes; that call
        // applies the new width, height and gravity.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.anim_slide_bottom);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_riding_requirement_dialog;
    }

    /**
     * This screen loads no data.
     */
    @Override
    public void initData()
    {

    }

    /**
     * Only the close icon is bound here; the switch ignores any other id.
     */
    @OnClick({R.id.ridling_requirement_iv_close})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ridling_requirement_iv_close:
                finish();
                break;
        }
    }
}
