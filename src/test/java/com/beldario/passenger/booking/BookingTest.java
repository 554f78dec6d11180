/*
 * Drives the booking screens against the local server. It covers choosing car types and conditions
 * for one fixed trip, managing riders and the phone book, and following a placed order through its
 * statuses as server time moves and pushes arrive. It also covers the safety centre and the wait
 * and second order screens. The static helpers carTypes, push, status, until and placeOrder are
 * shared with CancelAndPayTest, and every test calls loggedIn before opening any screen.
 */
package com.beldario.passenger.booking;

import android.app.Activity;
import android.app.AlertDialog;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.beldario.passenger.AppTest;
import com.beldario.passenger.R;
import com.beldario.passenger.bean.SearchAddressBean;
import com.beldario.passenger.ui.activity.mine.security.SecurityCenterActivity;
import com.beldario.passenger.ui.activity.order.cancel.OrderCancelActivity;
import com.beldario.passenger.ui.activity.order.serve.OrderServeActivity;
import com.beldario.passenger.ui.activity.order.serve.OrderServeActivity2;
import com.beldario.passenger.ui.activity.order.wait.OrderWaitActivity;
import com.beldario.passenger.ui.activity.select.address.SelectAddressMapActivity;
import com.beldario.passenger.ui.activity.select.cartype.SelectCarTypeActivity;
import com.beldario.passenger.bean.ContactBean;
import com.beldario.passenger.ui.activity.select.fee.FeeDetailActivity;
import com.beldario.passenger.ui.activity.select.passenger.ContactListActivity;
import com.beldario.passenger.ui.activity.select.passenger.SelectPassengerActivity;
import com.beldario.passenger.ui.activity.select.requirement.RidingRequirementDialogActivity;
import com.beldario.passenger.ui.activity.web.WebActivity;

import com.umeng.message.PushAgent;
import com.umeng.message.UMessage;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiClient;
import app.util.PushUtils;
import app.util.UserPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookingTest extends AppTest {

    /**
     * Opens the car-type screen for a two-point trip at order type 10. The start sits at the same
     * LATITUDE and LONGITUDE that the route test projects to pixels, so that test's tap lands on
     * it.
     */
    static SelectCarTypeActivity carTypes() {
        // The bean takes longitude before latitude, as both calls show, while LatLng below takes
        // latitude first.
        SearchAddressBean from = new SearchAddressBean("市民中心", "福中三路", LONGITUDE, LATITUDE, "B0FFSZ0001");
        SearchAddressBean to = new SearchAddressBean("世界之窗", "深南大道9037号", 113.9731, 22.5364, "B0FFSZ0005");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCarTypeActivity.class)
                .putExtra("startSearchAddressBean", from).putExtra("endSearchAddressBean", to).putExtra("orderType", 10);
        return start(SelectCarTypeActivity.class, intent);
    }

    @Test
    public void carTypesShowTheRouteThePricesAndTheFare() {
        loggedIn();
        SelectCarTypeActivity screen = carTypes();
        MapView map = screen.findViewById(R.id.select_cartype_map);
        // The route's start and end give at least two markers; more are allowed.
        assertTrue(map.getMap().getMapScreenMarkers().size() >= 2);
        // The start coordinate is projected to screen pixels so the down and up events below hit
        // the start marker.
        Point start = map.getMap().getProjection().toScreenLocation(new LatLng(LATITUDE, LONGITUDE));
        long time = SystemClock.uptimeMillis();
        // A down and an up 10 ms apart at one pixel form a tap, which must start the address map
        // picker.
        map.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, start.x, start.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, start.x, start.y, 0));
        assertEquals(SelectAddressMapActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        RecyclerView types = screen.findViewById(R.id.select_cartype_rv);
        // Four car types are listed, and row 0's price must hold a number, whole or decimal, such
        // as 23 or 23.5.
        assertEquals(4, types.getAdapter().getItemCount());
        assertEquals("畅享型", rowText(types, 0, R.id.item_select_cartype_tv_name));
        assertTrue(rowText(types, 0, R.id.item_select_cartype_tv_price).matches(".*\\d+(\\.\\d+)?.*"));
        RecyclerView conditions = screen.findViewById(R.id.select_cartype_rv_condition);
        assertEquals("现在", rowText(conditions, 0, R.id.item_select_condition_tv_name));

        // The first condition opens a time picker; confirming it untouched must leave its label as
        // it was.
        click(row(conditions, 0));
        AlertDialog picker = (AlertDialog) dialog();
        assertTrue(picker.isShowing());
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("现在", rowText(conditions, 0, R.id.item_select_condition_tv_name));

        // The fee icon on row 0 opens that type's fee detail with the same name, a picture and at
        // least one fee line; its rule link opens the web screen.
        click(row(types, 0).findViewById(R.id.item_select_cartype_iv_why));
        FeeDetailActivity fee = follow(screen, FeeDetailActivity.class);
        assertEquals("畅享型", text(fee, R.id.fee_detail_tv_cartype));
        assertNotNull(((ImageView) fee.findViewById(R.id.fee_detail_iv_cartype)).getDrawable());
        RecyclerView items = fee.findViewById(R.id.fee_detail_rv_fee);
        assertTrue(items.getAdapter().getItemCount() > 0);
        click(fee, R.id.fee_detail_tv_rule);
        Intent rule = shadowOf(fee).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), rule.getComponent().getClassName());

        // The third condition opens the riding-requirement screen, which finishes when its close
        // icon is tapped.
        click(row(conditions, 2));
        RidingRequirementDialogActivity requirement = follow(screen, RidingRequirementDialogActivity.class);
        click(requirement, R.id.ridling_requirement_iv_close);
        assertTrue(requirement.isFinishing());
    }

    /**
     * Sets both rider fields as given, so an empty name reaches the form's own check.
     */
    private static void fill(Activity screen, String name, String phone) {
        ((EditText) screen.findViewById(R.id.select_passenger_et_name)).setText(name);
        ((EditText) screen.findViewById(R.id.select_passenger_et_phone)).setText(phone);
    }

    @Test
    public void passengersAreAddedDeletedAndTakenFromThePhoneBook() {
        loggedIn();
        SelectPassengerActivity screen = start(SelectPassengerActivity.class);
        // The checks run in order: an empty name is refused first, then a number starting with 2
        // is refused as malformed, and only a full valid pair is saved.
        fill(screen, "", "13800138000");
        click(screen, R.id.select_passenger_btn);
        assertEquals("请输入姓名", toast());
        fill(screen, "张三", "23800138000");
        click(screen, R.id.select_passenger_btn);
        assertEquals("请输入正确的手机号", toast());
        fill(screen, "张三", "13800138000");
        click(screen, R.id.select_passenger_btn);
        assertEquals(screen.getString(R.string.select_passenger_add_success), toast());
        // A saved rider comes back to the caller as a serializable ContactBean under the extra
        // "contact".
        ContactBean rider = (ContactBean) shadowOf(screen).getResultIntent().getSerializableExtra("contact");
        assertEquals("张三", rider.getName());
        // The rider is reopened under "passenger" and saved again; the next fresh screen still
        // lists one saved rider, so this second press adds no duplicate.
        screen = start(SelectPassengerActivity.class, new Intent(screen, SelectPassengerActivity.class).putExtra("passenger", rider));
        click(screen, R.id.select_passenger_btn);

        screen = start(SelectPassengerActivity.class);
        RecyclerView saved = screen.findViewById(R.id.select_passenger_rv_contact);
        assertEquals(1, saved.getAdapter().getItemCount());
        // Tapping a saved row copies it into the form, and its icon deletes it, emptying the list
        // at once.
        click(row(saved, 0));
        assertEquals("13800138000", text(screen, R.id.select_passenger_et_phone));
        click(row(saved, 0).findViewById(R.id.item_sp_contact_iv));
        assertEquals(screen.getString(R.string.select_passenger_delete_success), toast());
        assertEquals(0, saved.getAdapter().getItemCount());

        // PhoneBook is registered under the contacts authority so the app's contact queries are
        // answered from it.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        click(screen, R.id.select_passenger_tv_contact_list);
        // The contacts button first shows an explaining dialog. Only its right button requests
        // READ_CONTACTS, which the test grants and reports back with the same request code.
        click(dialog().findViewById(R.id.dialog_per_btn_right));
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Idling lets the granted path start the contact picker, whose intent is then opened
        // directly.
        idle();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        ContactListActivity book = start(ContactListActivity.class, pick);
        RecyclerView people = book.findViewById(R.id.contact_list_rv_contact);
        // The list has one row per number, not per contact: PhoneBook's first contact has two
        // numbers and the second has none, so there are two rows and row 1 carries the second
        // number.
        assertEquals(2, people.getAdapter().getItemCount());
        assertEquals("王芳", rowText(people, 1, R.id.item_contact_tv_name));
        click(row(people, 1));
        // The picker's result is handed back by hand with the original intent, filling the form
        // with that name and second number.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(book).getResultIntent());
        assertEquals("王芳", text(screen, R.id.select_passenger_et_name));
        assertEquals("13900002222", text(screen, R.id.select_passenger_et_phone));
    }

    /**
     * The push service tells the device that the user's order changed.
     */
    static void push() {
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).deliver(new UMessage("订单", "订单状态已更新", "order"));
        settle();
    }

    /**
     * Both order screen classes use this view id, so it serves OrderServeActivity and
     * OrderServeActivity2 alike.
     */
    static String status(Activity order) {
        return text(order, R.id.order_serve_tv_status);
    }

    /**
     * Moves the server's time on, with a push each step, until the order screen shows the status.
     */
    static void until(Activity order, String status) {
        // At most 300 steps of 10 s, or 3000 s of server time, before the assert fails. It stops
        // as soon as the text matches, so a status already shown costs no step.
        for (int i = 0; i < 300 && !status(order).equals(status); i++) {
            server().skip(10_000);
            push();
        }
        assertEquals(status, status(order));
    }

    /**
     * Push handling is initialised before ordering; the call button then opens the order screen,
     * which is returned.
     */
    static OrderServeActivity placeOrder() {
        PushUtils.initPush(RuntimeEnvironment.getApplication());
        SelectCarTypeActivity screen = carTypes();
        click(screen, R.id.select_cartype_btn);
        return follow(screen, OrderServeActivity.class);
    }

    @Test
    public void anOrderIsPlacedAndFollowedToItsFare() {
        loggedIn();
        SelectCarTypeActivity types = carTypes();
        // The estimate is read from a separate car-type screen before ordering. The final fare
        // text plus the currency sign must equal it, e.g. a row price of 23元 against a fare of 23.
        String estimate = rowText(types.findViewById(R.id.select_cartype_rv), 0, R.id.item_select_cartype_tv_price);
        OrderServeActivity order = placeOrder();
        assertEquals("正在为您呼叫司机", status(order));
        // 11 s of server time and a push must move the order from calling a driver to the driver
        // coming, with a plate of the asserted prefix.
        server().skip(11_000);
        push();
        assertEquals("司机正在赶来", status(order));
        assertTrue(text(order, R.id.order_serve_tv_car_number).matches("粤B.+"));

        MapView map = order.findViewById(R.id.order_serve_map);
        // The camera latitude is sampled, 20 s of server time pass, and after another advance(10)
        // it must have moved by more than 1e-9, so the map follows the car.
        advance(10);
        double car = map.getMap().getCameraPosition().target.latitude;
        server().skip(20_000);
        advance(10);
        assertNotEquals(car, map.getMap().getCameraPosition().target.latitude, 1e-9);

        // The remaining statuses are reached in this order, and the pay button shows only once the
        // trip has ended.
        until(order, "司机已到达上车点");
        until(order, "行程中");
        until(order, "行程已结束");
        assertEquals(View.VISIBLE, order.findViewById(R.id.order_serve_btn_pay).getVisibility());
        assertEquals(estimate, text(order, R.id.order_serve_tv_price) + "元");
    }

    @Test
    public void theSafetyCentreShowsTheContactsAndCallsForHelp() {
        loggedIn();
        // Granted up front because the last two taps must start call intents.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        SecurityCenterActivity centre = start(SecurityCenterActivity.class);
        RecyclerView rows = centre.findViewById(R.id.center_security_rv);
        // Row 1 is the emergency contact row. It reads as unset until a contact is saved straight
        // through the API and the screen is reopened.
        assertEquals("去设置", rowText(rows, 1, R.id.item_center_security_tv_setting));
        Map<String, String> contact = new HashMap<>();
        contact.put("name", "王芳");
        contact.put("phone", "13900001111");
        String saved = ApiClient.getInstance().getApi().saveEmergencyContact(contact).blockingFirst().getData().getId();
        centre = start(SecurityCenterActivity.class);
        rows = centre.findViewById(R.id.center_security_rv);
        assertEquals("已设置", rowText(rows, 1, R.id.item_center_security_tv_setting));
        // After the tap, the contact is deleted through the API and onResume is called by hand.
        // The row must read unset again, so the screen reloads it on resume.
        click(row(rows, 1).findViewById(R.id.item_center_security_tv_setting));
        ApiClient.getInstance().getApi().deleteEmergencyContact(UserPreferences.getUid(), saved).blockingFirst();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(centre);
        settle();
        assertEquals("去设置", rowText(rows, 1, R.id.item_center_security_tv_setting));

        click(centre, R.id.center_security_btn_police);
        assertEquals("tel:110", shadowOf(centre).getNextStartedActivity().getDataString());
        click(centre, R.id.center_security_btn_platform);
        assertEquals("tel:400-800-8888", shadowOf(centre).getNextStartedActivity().getDataString());
    }

    @Test
    public void theWaitAndSecondOrderScreensOpenWithAnOrder() {
        loggedIn();
        // The id is read from the intent of the order screen that placeOrder opened and passed on
        // under the same extra.
        String orderId = placeOrder().getIntent().getStringExtra("orderId");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderWaitActivity.class).putExtra("orderId", orderId);
        OrderWaitActivity wait = start(OrderWaitActivity.class, intent);
        click(wait, R.id.order_wait_btn_cancel);
        assertEquals(orderId, follow(wait, OrderCancelActivity.class).getIntent().getStringExtra("orderId"));
        wait = start(OrderWaitActivity.class, intent);
        // A fresh wait screen finishes by itself after advance(10) and hands the same id to the
        // order screen.
        advance(10);
        assertTrue(wait.isFinishing());
        assertEquals(orderId, follow(wait, OrderServeActivity.class).getIntent().getStringExtra("orderId"));

        // The second order screen opens through its own static start and shows the first status
        // and carTypes' end point.
        OrderServeActivity2.start(wait, orderId);
        OrderServeActivity2 second = follow(wait, OrderServeActivity2.class);
        assertEquals("正在为您呼叫司机", status(second));
        assertEquals("世界之窗", text(second, R.id.order_serve_tv_address_end));
    }

    @Test
    public void theChosenCarTypesSetThePriceRangeAndTheCallButton() {
        loggedIn();
        SelectCarTypeActivity screen = carTypes();
        RecyclerView types = screen.findViewById(R.id.select_cartype_rv);
        // Prices are compared without the currency sign. With one type chosen the range shows row
        // 0's price alone; with all four it spans row 0 to row 3.
        String cheapest = rowText(types, 0, R.id.item_select_cartype_tv_price).replace("元", "");
        String dearest = rowText(types, 3, R.id.item_select_cartype_tv_price).replace("元", "");
        assertEquals("预估" + cheapest + "元", text(screen, R.id.select_cartype_tv_price_range));

        // Select-all toggles: the first tap picks all four types, and the second clears them and
        // disables the call button until any single row is tapped.
        click(screen, R.id.select_cartype_checkbox_all_root);
        assertEquals("已选4种车型", text(screen, R.id.select_cartype_tv_count));
        assertEquals("预估" + cheapest + "~" + dearest + "元", text(screen, R.id.select_cartype_tv_price_range));
        click(screen, R.id.select_cartype_checkbox_all_root);
        assertEquals("请选择车型", text(screen, R.id.select_cartype_tv_count));
        assertTrue(!screen.findViewById(R.id.select_cartype_btn).isEnabled());
        click(row(types, 2));
        assertTrue(screen.findViewById(R.id.select_cartype_btn).isEnabled());

        RecyclerView conditions = screen.findViewById(R.id.select_cartype_rv_condition);
        click(row(conditions, 0));
        AlertDialog picker = (AlertDialog) dialog();
        // The picker's custom view holds a group of wheels. Setting the first wheel to 2 must turn
        // the first condition's label into one starting with the word for tomorrow.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        ((NumberPicker) wheels.getChildAt(0)).setValue(2);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(rowText(conditions, 0, R.id.item_select_condition_tv_name).startsWith("明天 "));
    }
}
