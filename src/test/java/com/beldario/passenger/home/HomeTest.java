/*
 * Exercises the home screen and the pickers it opens: map start and nearby cars, the trip bar, the
 * side menu, choosing an end, saved and past addresses, the map pickup point and the city list. A
 * picker screen is started by hand from the request its caller recorded, and its result is read
 * through the shadow's result intent. Where the flow goes on, that result is fed back with
 * receiveResult. Touches are built as raw MotionEvents, and settle or idling the main looper lets
 * queued work finish before the assertions.
 */
package com.beldario.passenger.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.beldario.passenger.AppTest;
import com.beldario.passenger.R;
import com.beldario.passenger.bean.CityBean;
import com.beldario.passenger.bean.SearchAddressBean;
import com.beldario.passenger.server.Store;
import com.beldario.passenger.ui.activity.enterprise.register.two.EnterpriseRegisterActivity;
import com.beldario.passenger.ui.activity.main.MainActivity;
import com.beldario.passenger.ui.activity.mine.account.MineAccountActivity;
import com.beldario.passenger.ui.activity.mine.itinerary.MineItineraryAcitvity;
import com.beldario.passenger.ui.activity.mine.message.MessageCenterActivity;
import com.beldario.passenger.ui.activity.mine.setting.SettingActivity;
import com.beldario.passenger.ui.activity.select.address.SelectAddressListActivity;
import com.beldario.passenger.ui.activity.select.address.SelectAddressMapActivity;
import com.beldario.passenger.ui.activity.select.cartype.SelectCarTypeActivity;
import com.beldario.passenger.ui.activity.select.city.CityListActivity;

import com.beldario.passenger.widget.dialog.VersionDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;


import app.util.UserPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    /**
     * Reads and removes the screen's next recorded launch, so each call sees the launch after the
     * previous one.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeFindsTheStartAndTheCarsNearby() {
        loggedIn();
        // An installed version set before start makes the home screen show a VersionDialog on
        // launch.
        installedVersion("1.0.10");
        MainActivity main = start(MainActivity.class);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(shown -> shown instanceof VersionDialog && shown.isShowing()));
        MapView map = main.findViewById(R.id.main_map);
        CameraPosition camera = map.getMap().getCameraPosition();
        // The camera opens on the test location within 1e-6 degrees, and the start and the city
        // come from it.
        assertEquals(LATITUDE, camera.target.latitude, 1e-6);
        assertEquals(LONGITUDE, camera.target.longitude, 1e-6);
        assertTrue(text(main, R.id.main_tv_address_start).contains("市民中心"));
        assertEquals("深圳市", text(main, R.id.main_tv_city));

        // Markers are counted, then the clock advances by 10 and there must be more on the map.
        int markers = map.getMap().getMapScreenMarkers().size();
        advance(10);
        assertTrue(map.getMap().getMapScreenMarkers().size() > markers);

        long time = SystemClock.uptimeMillis();
        // A 60-pixel horizontal drag: while the finger is down the bottom panel hides, and after
        // release plus 500 ms of main looper time it shows again.
        map.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 300, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 160, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.main_content_scrolling_root).getVisibility());
        map.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 160, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_content_scrolling_root).getVisibility());

        // Row 4 of the home grid reports error_not_opened.
        click(row(main.findViewById(R.id.main_rv), 4));
        assertEquals(main.getString(R.string.error_not_opened), toast());
    }

    @Test
    public void aTripInProgressShowsItsBar() {
        loggedIn();
        // The order's last argument is 2 here, against 1 elsewhere; home then shows the trip bar
        // with 等待接单 (waiting to be accepted) and saves the order id in preferences.
        String orderId = order("世界之窗", 22.5364, 113.9731, 10, 2);

        MainActivity main = start(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_incomplete_root).getVisibility());
        assertEquals("等待接单", text(main, R.id.main_incomplete_tv_status));
        assertEquals("世界之窗", text(main, R.id.main_incomplete_tv_address_end));
        assertEquals(orderId, UserPreferences.getOrderId());
        // While that trip is open, choosing a new end is refused with order_incomplete_please.
        click(main, R.id.main_tv_address_end);
        assertEquals(main.getString(R.string.order_incomplete_please), toast());
    }

    @Test
    public void theSideMenuShowsTheUserAndOpensItsEntries() {
        Store.User user = loggedIn();
        MainActivity main = start(MainActivity.class);
        assertEquals(user.nickName, text(main, R.id.fragment_main_menu_tv_name));
        RecyclerView menu = main.findViewById(R.id.fragment_main_menu_rv);
        // Side menu rows 0 to 4, in order: account, itinerary, enterprise register (this user has
        // no enterprise), the service line and settings.
        click(row(menu, 0));
        assertOpens(main, MineAccountActivity.class);
        click(row(menu, 1));
        assertOpens(main, MineItineraryAcitvity.class);
        click(row(menu, 2));
        assertOpens(main, EnterpriseRegisterActivity.class);
        click(row(menu, 3));
        // Row 3 dials instead of opening a screen, so the intent is checked for ACTION_DIAL and
        // its tel: data.
        Intent dial = next(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-8888", dial.getDataString());
        click(row(menu, 4));
        assertOpens(main, SettingActivity.class);
        click(main, R.id.main_iv_notice);
        assertOpens(main, MessageCenterActivity.class);
    }

    @Test
    public void loggedOutTheMenuLeadsToLogin() {
        MainActivity main = start(MainActivity.class);
        assertEquals("未登录", text(main, R.id.fragment_main_menu_tv_name));
        click(main, R.id.main_iv_mine);
        // The class name is compared as a string because LoginActivity is not imported here.
        assertEquals("com.beldario.passenger.ui.activity.login.LoginActivity", next(main).getComponent().getClassName());
    }

    @Test
    public void choosingTheEndOpensTheCarTypes() {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_tv_address_end);
        Intent request = next(main);
        SelectAddressListActivity list = start(SelectAddressListActivity.class, request);
        RecyclerView results = list.findViewById(R.id.select_address_rv_search);
        EditText search = list.findViewById(R.id.select_address_et_search);
        // An empty search must not raise a toast; each query has to settle before its results are
        // counted.
        search.setText("");
        settle();
        assertNull(toast());
        search.setText("世界");
        settle();
        assertEquals(1, results.getAdapter().getItemCount());
        search.setText("大学");
        settle();
        assertEquals(1, results.getAdapter().getItemCount());
        // Choosing a result finishes the list and returns the address under searchAddress.
        click(row(results, 0));
        assertTrue(list.isFinishing());
        Intent result = shadowOf(list).getResultIntent();
        SearchAddressBean end = (SearchAddressBean) result.getSerializableExtra("searchAddress");
        assertEquals("深圳大学", end.getName());

        // Returning that result to home leads straight to car types, carrying the picked end and
        // the current start.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
        settle();
        Intent carTypes = next(main);
        assertEquals(SelectCarTypeActivity.class.getName(), carTypes.getComponent().getClassName());
        assertEquals("深圳大学", ((SearchAddressBean) carTypes.getSerializableExtra("endSearchAddressBean")).getName());
        assertTrue(((SearchAddressBean) carTypes.getSerializableExtra("startSearchAddressBean")).getName().contains("市民中心"));
    }

    @Test
    public void savedAddressesAndHistoryAreOffered() {
        loggedIn();
        // One saved address and one past order fill both sections: history shows the order's
        // destination as a title, while the saved entry's name sits in its subtitle.
        savedHome("海岸城购物中心", "文心五路33号", "22.517", "113.937");
        order("东门老街", 22.5466, 114.1238, 10, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectAddressListActivity.class)
                .putExtra("latitude", LATITUDE).putExtra("longitude", LONGITUDE).putExtra("selectAddressFlag", "end");
        SelectAddressListActivity list = start(SelectAddressListActivity.class, intent);
        RecyclerView history = list.findViewById(R.id.select_address_rv_history);
        assertEquals("东门老街", ((TextView) row(history, 0).findViewById(R.id.item_poi_tv_title)).getText().toString());
        RecyclerView common = list.findViewById(R.id.select_address_rv_common);
        assertEquals("海岸城购物中心", ((TextView) row(common, 0).findViewById(R.id.item_poi_tv_subtitle)).getText().toString());
        // The click goes to item_poi_root inside the row, not to the row view.
        click(row(common, 0).findViewById(R.id.item_poi_root));
        assertEquals("海岸城购物中心", ((SearchAddressBean) shadowOf(list).getResultIntent().getSerializableExtra("searchAddress")).getName());
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        // Four move steps at quarter fractions, 10 ms apart: a drag from (0,0) to (100,40) passes
        // (25,10), (50,20), (75,30) and (100,40), then lifts at 50 ms.
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 4, fromY + (toY - fromY) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, toX, toY, 0));
        settle();
    }

    @Test
    public void thePickupPointFollowsTheMap() {
        loggedIn();
        SearchAddressBean start = new SearchAddressBean("福田高铁站", "深南大道与益田路交汇处", 114.0537, 22.5376, "B0FFSZ0009");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectAddressMapActivity.class).putExtra("searchAddressBean", start);
        SelectAddressMapActivity picker = start(SelectAddressMapActivity.class, intent);
        assertEquals("福田高铁站", text(picker, R.id.select_address_map_tv));

        MapView map = picker.findViewById(R.id.select_address_map);
        // Both points are projected to the screen, and dragging from the civic centre to the
        // camera target brings it under the map centre, which the label must follow.
        android.graphics.Point civicCentre = map.getMap().getProjection().toScreenLocation(new LatLng(LATITUDE, LONGITUDE));
        android.graphics.Point centre = map.getMap().getProjection().toScreenLocation(map.getMap().getCameraPosition().target);
        drag(map, civicCentre.x, civicCentre.y, centre.x, centre.y);
        assertEquals("市民中心", text(picker, R.id.select_address_map_tv));

        // Confirming returns the address under the pin, not the one passed in.
        click(picker, R.id.select_address_map_btn);
        assertEquals("市民中心", ((SearchAddressBean) shadowOf(picker).getResultIntent().getSerializableExtra("searchAddress")).getName());
    }

    @Test
    public void citiesAreGroupedByTheirPinyinInitial() {
        loggedIn();
        CityListActivity cities = start(CityListActivity.class);
        RecyclerView list = cities.findViewById(R.id.city_list_rv_city);
        assertEquals("B", ((TextView) row(list, 0).findViewById(R.id.item_city_tv_letter)).getText().toString());
        assertEquals("北京市", ((TextView) row(list, 0).findViewById(R.id.item_city_tv_name)).getText().toString());
        // The floating letter header shows the section of the first row.
        assertEquals("B", text(cities, R.id.city_list_tv_letter));

        com.beldario.passenger.widget.view.LetterListview index =
                (com.beldario.passenger.widget.view.LetterListview) ((android.view.ViewGroup) cities.findViewById(R.id.city_list_rl_container)).getChildAt(1);
        // The index is treated as nine equal rows and tapped in the middle of row 5; with a height
        // of 900 that is y = 550, and the list must scroll so its first visible row is in section
        // S.
        int rowHeight = index.getHeight() / 9;
        long time = SystemClock.uptimeMillis();
        index.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, rowHeight * 5 + rowHeight / 2f, 0));
        index.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 10, rowHeight * 5 + rowHeight / 2f, 0));
        settle();
        int first = ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals("S", ((TextView) row(list, first).findViewById(R.id.item_city_tv_letter)).getText().toString());

        ((EditText) cities.findViewById(R.id.city_list_et)).setText("深");
        // After 深 is typed and settled, one city is found in a separate list, and tapping it
        // returns that CityBean under city.
        settle();
        RecyclerView found = cities.findViewById(R.id.city_list_rv_select);
        assertEquals(1, found.getAdapter().getItemCount());
        click(row(found, 0));
        assertEquals("深圳市", ((CityBean) shadowOf(cities).getResultIntent().getSerializableExtra("city")).getName());
    }
}
