/*
 * Follows a first run without agreement. The splash waits and then opens the agreement screen,
 * whose linked titles open web pages. Confirming needs the checkbox, is saved, and makes the next
 * splash go home. A link tapped offline only shows the network error toast.
 */
package com.beldario.passenger.start;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.widget.CheckBox;
import android.widget.TextView;

import com.beldario.passenger.AppTest;
import com.beldario.passenger.R;
import com.beldario.passenger.ui.activity.agree.AgreementActivity;
import com.beldario.passenger.ui.activity.main.MainActivity;
import com.beldario.passenger.ui.activity.splash.SplashActivity;
import com.beldario.passenger.ui.activity.web.WebActivity;
import com.beldario.passenger.widget.span.LinkClickSpan;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.util.UserPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    /**
     * Calls the span's onClick directly rather than touching the text, then settles to run the
     * work it posts; index counts LinkClickSpans in the order getSpans returns them.
     */
    private static void tapLink(TextView view, int index) {
        LinkClickSpan[] links = ((Spanned) view.getText()).getSpans(0, view.getText().length(), LinkClickSpan.class);
        links[index].onClick(view);
        settle();
    }

    @Test
    public void firstStartShowsTheAgreementAfterTheSplash() {
        SplashActivity splash = start(SplashActivity.class);
        // Nothing starts after one step but the agreement screen does after two, so the splash
        // delay lies between one and two steps of advance().
        advance(1);
        assertNull(shadowOf(splash).getNextStartedActivity());
        advance(1);
        follow(splash, AgreementActivity.class);
        // The splash finishes itself once it hands over.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreementTitlesOpenTheirPages() {
        AgreementActivity agreement = start(AgreementActivity.class);
        tapLink(agreement.findViewById(R.id.agreement_tv_content), 1);
        Intent web = shadowOf(agreement).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私政策", web.getStringExtra("title"));
        assertEquals(server().baseUrl() + "agreement/1.html", web.getStringExtra("url"));

        tapLink(agreement.findViewById(R.id.agreement_tv_tip), 0);
        web = shadowOf(agreement).getNextStartedActivity();
        assertEquals("用户服务协议", web.getStringExtra("title"));
        assertEquals(server().baseUrl() + "agreement/2.html", web.getStringExtra("url"));
    }

    @Test
    public void agreeingIsRememberedAndTheNextStartGoesHome() {
        AgreementActivity agreement = start(AgreementActivity.class);
        // Without the checkbox, the confirm button only shows the please-agree toast and starts
        // nothing.
        click(agreement, R.id.agreement_btn_confirm);
        assertEquals(agreement.getString(R.string.agreement_tip_please), toast());
        assertNull(shadowOf(agreement).getNextStartedActivity());

        ((CheckBox) agreement.findViewById(R.id.agreement_checkbox)).setChecked(true);
        advance(2);
        click(agreement, R.id.agreement_btn_confirm);
        // The saved agreement is what sends the next splash to MainActivity instead of the
        // agreement screen.
        assertTrue(UserPreferences.isAgreePrivacyAgreement());
        SplashActivity splash = follow(agreement, SplashActivity.class);
        advance(2);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkARequestSaysSo() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network the tip link's request is not made, so only the error toast
        // appears and no page opens.
        shadowOf(manager).setActiveNetworkInfo(null);
        AgreementActivity agreement = start(AgreementActivity.class);
        tapLink(agreement.findViewById(R.id.agreement_tv_tip), 0);
        assertEquals("网络连接异常", toast());
        assertNull(shadowOf(agreement).getNextStartedActivity());
    }
}
