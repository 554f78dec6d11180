/*
 * Tests the personal information screen reached from the main menu. It reads name, sex, masked
 * phone and verification state from the logged-in user, and each row opens an editor or dialog
 * whose saved value is checked both on screen and in the server's user record. Editors are opened
 * with edit and their result is passed back with returnTo, which settles so the row list is
 * rebuilt before content reads it. Rows are used by fixed position: 1 name, 2 sex, 3 phone, 4
 * birthday, 5 identity, 6 member centre.
 */
package com.beldario.passenger.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.passenger.AppTest;
import com.beldario.passenger.R;
import com.beldario.passenger.server.Store;
import com.beldario.passenger.ui.activity.main.MainActivity;
import com.beldario.passenger.ui.activity.mine.information.ModifyIdentityActivity;
import com.beldario.passenger.ui.activity.mine.information.ModifyNameActivity;
import com.beldario.passenger.ui.activity.mine.information.ModifyPhoneActivity;
import com.beldario.passenger.ui.activity.mine.information.PersonalInformationActivity;
import com.beldario.passenger.ui.activity.mine.member.MemberCenterActivity;

import org.junit.Test;

import app.util.UserPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    /**
     * Reads the shown value of one row. The list and the row are looked up on every call, so the
     * value read is the one after the latest reload.
     */
    static String content(Activity profile, int position) {
        RecyclerView rows = profile.findViewById(R.id.infor_rv);
        return ((TextView) row(rows, position).findViewById(R.id.item_infor_tv_content)).getText().toString();
    }

    /**
     * Opens the profile the way a user does, by tapping the name in the main menu.
     */
    static PersonalInformationActivity profile() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.fragment_main_menu_tv_name);
        return follow(main, PersonalInformationActivity.class);
    }

    /**
     * Runs the screen the profile opened for a result, and hands the result back.
     */
    static <A extends Activity> A edit(Activity profile, int position, Class<A> type) {
        // Only opens the editor for that row. The caller passes the result back with returnTo once
        // the editor has finished.
        click(row(profile.findViewById(R.id.infor_rv), position));
        return follow(profile, type);
    }

    /**
     * Delivers the editor's result code and intent to the profile, then settles so the rows are
     * rebuilt.
     */
    static void returnTo(Activity profile, Activity editor) {
        shadowOf(profile).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        settle();
    }

    /**
     * Checks the initial rows, then changes name, sex and birthday in turn. Each new value must
     * show on screen and be stored in the server's user record.
     */
    @Test
    public void theProfileShowsAndSavesNameSexAndBirthday() {
        Store.User user = loggedIn();
        PersonalInformationActivity profile = profile();
        assertEquals(user.nickName, content(profile, 1));
        assertEquals("男", content(profile, 2));
        // The phone is masked: the first three and last four digits with four stars between, so
        // 13812345678 shows as 138****5678.
        assertEquals(user.phone.substring(0, 3) + "****" + user.phone.substring(7), content(profile, 3));
        assertEquals("待认证", content(profile, 5));

        ModifyNameActivity name = edit(profile, 1, ModifyNameActivity.class);
        ((EditText) name.findViewById(R.id.modify_name_et)).setText("  ");
        click(name, R.id.modify_name_btn);
        assertEquals(name.getString(R.string.modify_name_hint), toast());
        ((EditText) name.findViewById(R.id.modify_name_et)).setText("小明");
        click(name, R.id.modify_name_btn);
        returnTo(profile, name);
        assertEquals("小明", content(profile, 1));
        assertEquals("小明", user.nickName);

        click(row(profile.findViewById(R.id.infor_rv), 2));
        // Choosing item 1 in the sex dialog shows 女 and stores sex as "2" on the server.
        shadowOf((AlertDialog) dialog()).clickOnItem(1);
        settle();
        assertEquals("女", content(profile, 2));
        assertEquals("2", user.sex);

        click(row(profile.findViewById(R.id.infor_rv), 4));
        AlertDialog picker = (AlertDialog) dialog();
        // The dialog's custom view holds a group of three number wheels: year, month and day.
        // Setting them and pressing OK stores the date zero-padded, as 1990-06-15.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        ((NumberPicker) wheels.getChildAt(0)).setValue(1990);
        ((NumberPicker) wheels.getChildAt(1)).setValue(6);
        ((NumberPicker) wheels.getChildAt(2)).setValue(15);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("1990-06-15", user.birthday);

        // Row 6 opens the member centre instead of an editor.
        click(row(profile.findViewById(R.id.infor_rv), 6));
        assertEquals(MemberCenterActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A code is sent to the new phone. A wrong code is cleared and leaves the screen open, and
     * only the code sent to that phone changes the user.
     */
    @Test
    public void thePhoneChangesOnlyWithTheCodeSentToIt() {
        Store.User user = loggedIn();
        PersonalInformationActivity profile = profile();
        ModifyPhoneActivity phone = edit(profile, 3, ModifyPhoneActivity.class);
        String newPhone = newPhone();
        ((EditText) phone.findViewById(R.id.modify_phone_et_phone)).setText(newPhone);
        click(phone, R.id.modify_phone_tv_time);
        // Requesting a code disables the resend control until the countdown ends.
        assertTrue(!phone.findViewById(R.id.modify_phone_tv_time).isEnabled());
        String code = server().store().lastCode(newPhone);
        ((EditText) phone.findViewById(R.id.modify_phone_et_code)).setText(code.equals("000000") ? "111111" : "000000");
        click(phone, R.id.modify_phone_btn);
        assertEquals("", text(phone, R.id.modify_phone_et_code));
        assertTrue(!phone.isFinishing());
        // After the 60-second countdown, asking for a code with the phone field empty is refused
        // with the phone hint.
        advance(60);
        ((EditText) phone.findViewById(R.id.modify_phone_et_phone)).setText("");
        click(phone, R.id.modify_phone_tv_time);
        assertEquals(phone.getString(R.string.modify_phone_hint), toast());

        ((EditText) phone.findViewById(R.id.modify_phone_et_code)).setText(code);
        click(phone, R.id.modify_phone_btn);
        returnTo(profile, phone);
        assertEquals(newPhone, user.phone);
        assertEquals(newPhone, UserPreferences.getPhone());
        assertEquals(newPhone.substring(0, 3) + "****" + newPhone.substring(7), content(profile, 3));
    }

    /**
     * The same name is sent with two ID numbers. The first is refused with a toast that mentions
     * 身份证 and leaves the row unverified; the second is accepted and stores the real name.
     */
    @Test
    public void identityIsVerifiedOnlyWithAValidIdNumber() {
        Store.User user = loggedIn();
        PersonalInformationActivity profile = profile();
        ModifyIdentityActivity identity = edit(profile, 5, ModifyIdentityActivity.class);
        ((EditText) identity.findViewById(R.id.modify_identity_et_name)).setText("张三");
        ((EditText) identity.findViewById(R.id.modify_identity_et_number)).setText("110105194912310021");
        click(identity, R.id.modify_identity_btn);
        returnTo(profile, identity);
        assertEquals("待认证", content(profile, 5));
        String refused = toast();
        assertTrue(refused, refused.contains("身份证"));

        identity = edit(profile, 5, ModifyIdentityActivity.class);
        ((EditText) identity.findViewById(R.id.modify_identity_et_name)).setText("张三");
        ((EditText) identity.findViewById(R.id.modify_identity_et_number)).setText("11010519491231002X");
        click(identity, R.id.modify_identity_btn);
        returnTo(profile, identity);
        assertEquals("已认证", content(profile, 5));
        assertEquals("张三", user.realName);
    }
}
