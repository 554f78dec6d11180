/*
 * Shows the splash screen and asks the presenter for a countdown of COUNTDOWN_SECONDS ticks. When
 * one particular tick arrives, the activity leaves for the main screen or the agreement screen.
 * The choice depends on whether the privacy agreement has been accepted. The presenter only emits
 * the ticks; this activity decides when to navigate and where to go.
 */
package com.beldario.passenger.ui.activity.splash;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseActivity;
import com.beldario.passenger.ui.activity.agree.AgreementActivity;
import com.beldario.passenger.ui.activity.main.MainActivity;
import com.umeng.message.PushAgent;

import app.contract.SplashContract;

import app.util.UserPreferences;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.SplashView
{
    private static final int COUNTDOWN_SECONDS = 3;

    @Override
    public SplashPresenter createPresenter()
    {
        return new SplashPresenter(this);
    }

    @Override
    public void initViews()
    {
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_splash;
    }

    @Override
    public void initData()
    {
        getPresenter().startCountdown(COUNTDOWN_SECONDS);
    }

    @Override
    public void initImmersionBar()
    {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).
                navigationBarColor(R.color.white).init();
    }

    @Override
    public void onCountdownTick(long current)
    {
        // The presenter emits 0, 1 and 2, one second apart and starting at once, so with a count
        // of 3 navigation fires on tick 2. That is the last value, about two seconds after the
        // start.
        if (current == (COUNTDOWN_SECONDS - 1))
        {
            navigateNext();
        }
    }

    private void navigateNext()
    {
        if (UserPreferences.isAgreePrivacyAgreement())
        {
            // Push start-up runs only after the privacy agreement has been accepted.
            PushAgent.getInstance(this).onAppStart();
            navigateTo(MainActivity.class);
        } else
        {
            navigateTo(AgreementActivity.class);
        }

        // Finishing the splash keeps it out of the back stack, so pressing back does not return to
        // it.
        finish();
    }
}
