/*
 * Tests the screens under "mine": common addresses (home, company and favourites), emergency
 * contacts, feedback, and the member centre's level carousel. Editor screens are opened from a
 * list with follow and filled in, and back passes their result to the list so it reloads. pick
 * types a search keyword and chooses the first suggestion, which becomes the editor's result. The
 * member-centre test sends raw touch events and idles the main looper in small steps, so scrolling
 * and snapping finish before title colours are counted.
 */
package com.beldario.passenger.mine;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.passenger.AppTest;
import com.beldario.passenger.R;
import com.beldario.passenger.bean.SearchAddressBean;
import com.beldario.passenger.ui.activity.mine.address.AddressAddActivity;
import com.beldario.passenger.ui.activity.mine.address.AddressCommonActivity;
import com.beldario.passenger.ui.activity.mine.emergency.EmergencyContactAddActivity;
import com.beldario.passenger.ui.activity.mine.emergency.EmergencyContactListActivity;
import com.beldario.passenger.ui.activity.mine.feedback.FeedbackActivity;
import com.beldario.passenger.ui.activity.mine.member.MemberCenterActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTest {

    /**
     * Hands the result of the screen the list opened back to the list.
     */
    static void back(Activity from, Activity editor) {
        // Passes on the editor's own result code and intent rather than fixed values, then settles
        // so the list has reloaded before the caller asserts.
        shadowOf(from).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        settle();
    }

    /**
     * Typing and settling lets the search results load. Row 0, the first match, is then clicked,
     * which sets the editor's result.
     */
    static void pick(AddressAddActivity add, String keyword) {
        ((EditText) add.findViewById(R.id.address_add_et_search)).setText(keyword);
        settle();
        click(row(add.findViewById(R.id.address_add_rv), 0));
    }

    /**
     * Saves home and company from the fixed list and adds and deletes a favourite. It then deletes
     * home and checks that the slot returns to its default.
     */
    @Test
    public void homeCompanyAndFavouritesAreSavedAndDeleted() {
        loggedIn();
        AddressCommonActivity addresses = start(AddressCommonActivity.class);
        RecyclerView fixed = addresses.findViewById(R.id.address_common_rv_address);
        click(row(fixed, 0).findViewById(R.id.item_poi_root));
        AddressAddActivity home = follow(addresses, AddressAddActivity.class);
        // The intents carry type 1 for the home slot and 0 for a favourite.
        assertEquals(1, home.getIntent().getIntExtra("type", -1));
        pick(home, "世界");
        // The chosen place travels back in the result intent under searchAddress.
        assertEquals("世界之窗", ((SearchAddressBean) shadowOf(home).getResultIntent().getSerializableExtra("searchAddress")).getName());
        back(addresses, home);
        // Row 0 of the fixed list is home and row 1 is the company. Each row shows the saved place
        // as its subtitle.
        assertEquals("世界之窗", rowText(fixed, 0, R.id.item_poi_tv_subtitle));

        click(row(fixed, 1).findViewById(R.id.item_poi_root));
        AddressAddActivity company = follow(addresses, AddressAddActivity.class);
        pick(company, "大学");
        back(addresses, company);
        assertEquals("深圳大学", rowText(fixed, 1, R.id.item_poi_tv_subtitle));

        click(addresses, R.id.tv_right);
        AddressAddActivity favourite = follow(addresses, AddressAddActivity.class);
        assertEquals(0, favourite.getIntent().getIntExtra("type", -1));
        pick(favourite, "东门");
        back(addresses, favourite);
        RecyclerView stars = addresses.findViewById(R.id.address_common_rv_star);
        assertEquals(1, stars.getAdapter().getItemCount());
        assertEquals("东门老街", rowText(stars, 0, R.id.item_address_star_tv_title));
        // Deleting a favourite confirms with a toast and empties the star list at once.
        click(row(stars, 0).findViewById(R.id.item_address_star_tv_delete));
        assertEquals(addresses.getString(R.string.address_delete_success), toast());
        assertEquals(0, stars.getAdapter().getItemCount());

        // Deleting home brings back the default subtitle from the resource array. Reopening the
        // slot then passes no id extra to the editor.
        click(row(fixed, 0).findViewById(R.id.item_poi_tv_delete));
        assertEquals(addresses.getString(R.string.address_delete_success), toast());
        assertEquals(addresses.getResources().getStringArray(R.array.select_address_common_subtitles)[0],
                rowText(fixed, 0, R.id.item_poi_tv_subtitle));
        click(row(fixed, 0).findViewById(R.id.item_poi_root));
        assertEquals(null, follow(addresses, AddressAddActivity.class).getIntent().getStringExtra("id"));
    }

    /**
     * Sets phone and name and presses save. Any validation toast comes from that press.
     */
    static void fill(Activity add, String phone, String name) {
        ((EditText) add.findViewById(R.id.emergency_contact_add_et_phone)).setText(phone);
        ((EditText) add.findViewById(R.id.emergency_contact_add_et_name)).setText(name);
        click(add, R.id.emergency_contact_add_btn);
    }

    /**
     * Adds a contact through two refusals, edits its phone in place and deletes it, while the
     * single original row stays.
     */
    @Test
    public void emergencyContactsAreAddedEditedAndDeleted() {
        loggedIn();
        EmergencyContactListActivity list = start(EmergencyContactListActivity.class);
        RecyclerView rows = list.findViewById(R.id.emergency_contact_rv);
        // The list already holds one row before any contact is added.
        assertEquals(1, rows.getAdapter().getItemCount());
        click(row(rows, 0).findViewById(R.id.item_emergency_contact_root));
        EmergencyContactAddActivity add = follow(list, EmergencyContactAddActivity.class);
        // An empty name is refused first, then a seven-digit phone. The editor stays open after
        // both refusals.
        fill(add, "13900001111", "");
        assertEquals(add.getString(R.string.please_enter_name), toast());
        fill(add, "1390000", "王芳");
        assertEquals("请输入正确的手机号", toast());
        assertTrue(!add.isFinishing());
        ((SwitchCompat) add.findViewById(R.id.emergency_contact_add_switch)).setChecked(true);
        fill(add, "13900001111", "王芳");
        assertEquals(add.getString(R.string.emergency_contact_add_success), toast());
        back(list, add);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The new contact shows in row 0, above the row that was there before, and the count
        // becomes 2.
        assertEquals("王芳", rowText(rows, 0, R.id.item_emergency_contact_tv_name));

        // The manage link reopens the editor with the saved phone filled in. Saving a new phone
        // updates row 0 and keeps the count at 2.
        click(row(rows, 0).findViewById(R.id.item_emergency_contact_tv_manage));
        EmergencyContactAddActivity edit = follow(list, EmergencyContactAddActivity.class);
        assertEquals("13900001111", text(edit, R.id.emergency_contact_add_et_phone));
        fill(edit, "13900002222", "王芳");
        back(list, edit);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("13900002222", rowText(rows, 0, R.id.item_emergency_contact_tv_phone));

        // Deleting the contact leaves only the original row.
        click(row(rows, 0).findViewById(R.id.item_emergency_contact_tv_delete));
        assertEquals(list.getString(R.string.emergency_contact_delete_success), toast());
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /**
     * Whitespace alone keeps the button enabled but is refused on submit. The counter shows the
     * characters typed out of 100, 5 for the five-character text, and a sent feedback clears the
     * box.
     */
    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        loggedIn();
        FeedbackActivity feedback = start(FeedbackActivity.class);
        EditText box = feedback.findViewById(R.id.feedback_et);
        box.setText("   ");
        assertTrue(feedback.findViewById(R.id.feedback_btn).isEnabled());
        click(feedback, R.id.feedback_btn);
        assertEquals("请输入反馈内容", toast());
        box.setText("司机很准时");
        assertEquals("5/100", text(feedback, R.id.feedback_tv_num));
        click(feedback, R.id.feedback_btn);
        assertEquals(feedback.getString(R.string.feedback_success), toast());
        assertEquals("", box.getText().toString());
    }

    /**
     * Counts content rows whose title is drawn in opaque white. The test reads the selected level
     * from this count: 2 at start, 4 after the tap, 6 after the swipe.
     */
    private static int whiteTitles(RecyclerView content) {
        int white = 0;
        for (int i = 0; i < content.getAdapter().getItemCount(); i++) {
            TextView title = row(content, i).findViewById(R.id.item_member_content_tv_title);
            if (title.getCurrentTextColor() == 0xFFFFFFFF) {
                white++;
            }
        }
        return white;
    }

    /**
     * Sends one MotionEvent. All events of a gesture share downTime, and time must grow through
     * the move and up events.
     */
    private static void touch(View view, int action, float x, float y, long downTime, long time) {
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, time, action, x, y, 0));
    }

    /**
     * Idles the main looper in 40 steps of 50 ms, two seconds in all, so the scroll and snap work
     * the list posts has run to its end before the final settle.
     */
    private static void settleScroll() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        settle();
    }

    /**
     * Moves through the levels twice, first by tapping the next level and then by swiping one item
     * to the left.
     */
    @Test
    public void theMemberCentreSwitchesLevelsBySwipingOrTapping() {
        MemberCenterActivity member = start(MemberCenterActivity.class);
        RecyclerView levels = member.findViewById(R.id.center_member_rv_top);
        RecyclerView content = member.findViewById(R.id.center_member_rv_content);
        assertEquals(2, whiteTitles(content));

        View second = levels.findViewHolderForAdapterPosition(1).itemView;
        // Taps the middle of the visible part of the second level. Its right edge is clipped to
        // the list width in case the item runs off screen.
        float x = (second.getLeft() + Math.min(second.getRight(), levels.getWidth())) / 2f;
        float y = levels.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        touch(levels, MotionEvent.ACTION_DOWN, x, y, time, time);
        touch(levels, MotionEvent.ACTION_UP, x, y, time, time + 50);
        settleScroll();

        assertEquals(4, whiteTitles(content));

        // Swipes one item width, from centre plus step to the centre, in ten moves 40 ms apart,
        // and releases at 440 ms. The tenth move lands exactly on the centre.
        float middle = levels.getWidth() / 2f;
        float step = second.getWidth();
        time = SystemClock.uptimeMillis();
        touch(levels, MotionEvent.ACTION_DOWN, middle + step, y, time, time);
        for (int i = 1; i <= 10; i++) {
            touch(levels, MotionEvent.ACTION_MOVE, middle + step - step * i / 10f, y, time, time + i * 40);
        }
        touch(levels, MotionEvent.ACTION_UP, middle, y, time, time + 440);
        settleScroll();
        assertEquals(6, whiteTitles(content));
    }
}
