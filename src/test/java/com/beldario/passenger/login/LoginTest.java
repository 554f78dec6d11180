/*
 * Tests login by SMS code against the test server. It covers phone entry and the agreement check
 * on LoginActivity, code entry and the resend countdown on CodeActivity, the agreement links, a
 * phone the server rejects, and the dialog shown when a request is sent without a token. The type
 * helper settles after setting text, so text watchers and any requests they start have run before
 * the test asserts. The result of CodeActivity is handed to LoginActivity by hand with
 * receiveResult. The token, phone and uid saved on the device are then checked against the
 * server's user.
 */
package com.beldario.passenger.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.beldario.passenger.AppTest;
import com.beldario.passenger.R;
import com.beldario.passenger.server.Store;
import com.beldario.passenger.ui.activity.login.CodeActivity;
import com.beldario.passenger.ui.activity.login.LoginActivity;
import com.beldario.passenger.ui.activity.mine.feedback.FeedbackActivity;
import com.beldario.passenger.ui.activity.web.WebActivity;
import com.beldario.passenger.widget.dialog.CommonDialog;
import com.beldario.passenger.widget.span.LinkClickSpan;

import org.junit.Test;

import app.util.UserPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    private static void type(EditText field, String text) {
        field.setText(text);
        settle();
    }

    /**
     * Walks the full path. The button enables only for a full-length phone and does nothing until
     * the agreement box is checked. A wrong code clears the field without finishing the screen.
     */
    @Test
    public void logInWithTheSmsCode() {
        String phone = newPhone();
        LoginActivity login = start(LoginActivity.class);
        EditText phoneField = login.findViewById(R.id.login_et_phone);
        Button button = login.findViewById(R.id.login_btn);
        // Dropping the first digit leaves the phone one digit short, which keeps the button
        // disabled.
        type(phoneField, phone.substring(1));
        assertFalse(button.isEnabled());
        type(phoneField, phone);
        assertTrue(button.isEnabled());

        click(button);
        // With the agreement box unchecked, the click only shows the tip and starts no screen.
        assertEquals(login.getString(R.string.agreement_tip_please), toast());
        assertNull(shadowOf(login).getNextStartedActivity());

        ((CheckBox) login.findViewById(R.id.login_checkbox)).setChecked(true);
        click(button);
        Intent next = shadowOf(login).getNextStartedActivity();
        // CodeActivity is started from the intent that LoginActivity built, so that intent's
        // extras, uid included, reach the code screen.
        CodeActivity code = start(CodeActivity.class, next);
        assertEquals("验证码已发送至 " + phone, text(code, R.id.code_tv_tip));
        String sent = server().store().lastCode(phone);
        // The countdown shows 59 seconds and then 49 after advance(10), so the test, not wall
        // time, drives the timer.
        assertEquals("59秒后重新获取", text(code, R.id.code_tv_time));
        advance(10);
        assertEquals("49秒后重新获取", text(code, R.id.code_tv_time));

        EditText codeField = code.findViewById(R.id.view_verify_et);
        // Types a code that is sure to differ from the one sent: all ones if the sent code is all
        // zeros, otherwise all zeros.
        type(codeField, sent.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", toast());
        assertEquals("", codeField.getText().toString());
        assertFalse(code.isFinishing());

        // Typing the right code is enough to submit; no button is pressed.
        type(codeField, sent);
        assertTrue(code.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        shadowOf(login).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The token saved on the device must map to the same user on the server. That user's uid
        // must match the saved uid and the uid passed to CodeActivity.
        Store.User user = server().store().userByToken(UserPreferences.getToken());
        assertEquals(phone, UserPreferences.getPhone());
        assertEquals(user.uid, UserPreferences.getUid());
        assertEquals(next.getStringExtra("uid"), user.uid);
    }

    /**
     * After the 59-second countdown the timer turns into an enabled resend link. Clicking it
     * issues a new code and restarts the countdown disabled.
     */
    @Test
    public void theCodeCanBeSentAgainWhenTheTimerEnds() {
        String phone = newPhone();
        UserPreferences.setPhone(phone);
        Intent intent = new Intent().putExtra("uid", server().store().login(phone).uid);
        // CodeActivity is started directly, with the phone set in preferences and a uid taken from
        // a server login, so LoginActivity is skipped.
        CodeActivity code = start(CodeActivity.class, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), CodeActivity.class));
        TextView timer = code.findViewById(R.id.code_tv_time);
        String first = server().store().lastCode(phone);
        advance(59);
        assertEquals("重新获取", timer.getText().toString());
        assertTrue(timer.isEnabled());
        // Clicks again only while the last code sent is still the first one, and at most five
        // times. The check below therefore does not rest on a single click yielding a different
        // code.
        for (int i = 0; i < 5 && first.equals(server().store().lastCode(phone)); i++) {
            click(timer);
        }
        assertNotEquals(first, server().store().lastCode(phone));
        assertEquals("59秒后重新获取", timer.getText().toString());
        assertFalse(timer.isEnabled());
    }

    /**
     * The second span in the agreement tip opens WebActivity with the privacy-policy title and a
     * page under the server's base URL.
     */
    @Test
    public void agreementTitlesOpenTheirPages() {
        LoginActivity login = start(LoginActivity.class);
        TextView tip = login.findViewById(R.id.login_tv_tip);
        LinkClickSpan[] links = ((Spanned) tip.getText()).getSpans(0, tip.length(), LinkClickSpan.class);
        links[1].onClick(tip);
        settle();
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私政策", web.getStringExtra("title"));
        assertEquals(server().baseUrl() + "agreement/1.html", web.getStringExtra("url"));
    }

    @Test
    public void aWrongPhoneShowsTheServersMessage() {
        LoginActivity login = start(LoginActivity.class);
        // Eleven zeros make a full-length entry, so the button can be pressed. The refusal comes
        // back as a toast and no code screen is started.
        type(login.findViewById(R.id.login_et_phone), "00000000000");
        ((CheckBox) login.findViewById(R.id.login_checkbox)).setChecked(true);
        click(login, R.id.login_btn);
        assertEquals("请输入正确的手机号", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * A feedback request succeeds while logged in and fails once the token is cleared. The failure
     * raises the login-again dialog, whose confirm button opens LoginActivity.
     */
    @Test
    public void withoutAValidTokenTheLoginDialogLeadsToTheLoginScreen() {
        loggedIn();
        FeedbackActivity feedback = start(FeedbackActivity.class);
        type(feedback.findViewById(R.id.feedback_et), "很好用");
        click(feedback, R.id.feedback_btn);
        assertEquals(feedback.getString(R.string.feedback_success), toast());

        // Clearing the saved token is the only change between the two submissions.
        UserPreferences.setToken(null);
        type(feedback.findViewById(R.id.feedback_et), "再试一次");
        click(feedback, R.id.feedback_btn);
        CommonDialog dialog = (CommonDialog) dialog();
        assertTrue(dialog.isShowing());
        assertEquals(feedback.getString(R.string.dialog_login_again), ((TextView) dialog.findViewById(R.id.dialog_tv_content)).getText().toString());
        click(dialog.findViewById(R.id.dialog_btn_confirm));
        assertEquals(LoginActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
    }
}
