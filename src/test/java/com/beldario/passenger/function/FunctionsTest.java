/*
 * Checks the booking screens that are reached from the home grid or started directly: scheduled
 * hailing, elderly mode, charter, intercity, station, rental and airport transfer. Robolectric
 * does not run the screens a screen asks for. So answer reads the recorded request, checks its
 * target and feeds a result straight back, while open starts a screen with its start point in the
 * select bundle. The fixed addresses WINDOW and STATION serve as ends or as replacement starts.
 * The last test checks that cancelled or empty results change nothing.
 */
package com.beldario.passenger.function;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.passenger.AppTest;
import com.beldario.passenger.R;
import com.beldario.passenger.bean.SearchAddressBean;
import com.beldario.passenger.ui.activity.function.airport.TransferAirportActivity;
import com.beldario.passenger.ui.activity.function.charter.CharterCarActivity;
import com.beldario.passenger.ui.activity.function.elderly.ElderlyConfirmActivity;
import com.beldario.passenger.ui.activity.function.elderly.ElderlyModeActivity;
import com.beldario.passenger.ui.activity.function.hailing.HailingCarActivity;
import com.beldario.passenger.ui.activity.function.intercity.IntercityCarActivity;
import com.beldario.passenger.ui.activity.function.rental.RentalCarActivity;
import com.beldario.passenger.ui.activity.function.station.TransferStationActivity;
import com.beldario.passenger.ui.activity.main.MainActivity;
import com.beldario.passenger.ui.activity.order.serve.OrderServeActivity;
import com.beldario.passenger.ui.activity.select.address.SelectAddressListActivity;
import com.beldario.passenger.ui.activity.select.address.SelectAddressMapActivity;
import com.beldario.passenger.ui.activity.select.cartype.SelectCarTypeActivity;
import com.beldario.passenger.ui.activity.select.flight.FlightListActivity;
import com.beldario.passenger.ui.activity.select.flight.FlightQueryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;



import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FunctionsTest extends AppTest {

    /**
     * Coordinates go in longitude first, then latitude, the same order the civic centre address in
     * the last test uses with LONGITUDE and LATITUDE.
     */
    static final SearchAddressBean WINDOW = new SearchAddressBean("世界之窗", "深南大道9037号", 113.9731, 22.5364, "B0FFSZ0005");
    static final SearchAddressBean STATION = new SearchAddressBean("福田高铁站", "深南大道与益田路交汇处", 114.0537, 22.5376, "B0FFSZ0009");

    static Intent picked(SearchAddressBean address) {
        // Builds the result an address picker returns; the end_hailing flag is sent even where a
        // start address is being answered, as the charter and intercity tests do.
        return new Intent().putExtra("searchAddress", address).putExtra("selectAddressFlag", "end_hailing");
    }

    /**
     * Answers the screen's last request for another screen with that screen's result.
     */
    static Intent answer(Activity screen, Class<?> expected, Intent result) {
        Intent request = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), request.getComponent().getClassName());
        // The result is always RESULT_OK, and settle lets queued work run, so any launch the
        // result triggers is already recorded; the request is returned so callers can read what it
        // carried.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, result);
        settle();
        return request;
    }

    static MainActivity home() {
        MainActivity main = start(MainActivity.class);
        return main;
    }

    @Test
    public void aScheduledRideIsBookedForTheChosenTime() {
        loggedIn();
        MainActivity main = home();
        // Row 0 of the home grid opens scheduled hailing with the start already filled from the
        // test location.
        click(row(main.findViewById(R.id.main_rv), 0));
        HailingCarActivity hailing = follow(main, HailingCarActivity.class);
        assertTrue(text(hailing, R.id.hailing_car_tv_address_start).contains("市民中心"));
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // Accepting the dialog shown on entry fills the time, which must be 今天 or 明天 (today or
        // tomorrow) plus a time whose minutes end in 0 or 5, such as 今天 14:35.
        String time = text(hailing, R.id.hailing_car_tv_time);
        assertTrue(time.matches("(今天|明天) \\d\\d:\\d[05]"));

        click(hailing, R.id.hailing_car_tv_address_end);
        // Choosing the end moves straight on to car types, with orderType 20.
        answer(hailing, SelectAddressListActivity.class, picked(WINDOW));
        SelectCarTypeActivity types = follow(hailing, SelectCarTypeActivity.class);
        assertEquals(20, types.getIntent().getIntExtra("orderType", 0));
        String useTime = types.getIntent().getStringExtra("useTime");
        // substring(3) drops the two-character day word and its space, so 今天 14:35 leaves 14:35,
        // which the useTime extra must end with.
        assertTrue(useTime.endsWith(time.substring(3)));
        RecyclerView conditions = types.findViewById(R.id.select_cartype_rv_condition);
        // The same useTime appears as the first condition and is carried through to the order
        // screen.
        assertEquals(useTime, ((TextView) row(conditions, 0).findViewById(R.id.item_select_condition_tv_name)).getText().toString());
        click(types, R.id.select_cartype_btn);
        OrderServeActivity order = follow(types, OrderServeActivity.class);
        assertEquals(useTime, text(order, R.id.order_serve_tv_time));
    }

    @Test
    public void elderlyModeBooksFromASavedAddressAndCallsTheService() {
        loggedIn();
        // The saved address must be the single entry in elderly mode's common list.
        savedHome("世界之窗", "深南大道9037号", "22.5364", "113.9731");
        MainActivity main = home();
        click(row(main.findViewById(R.id.main_rv), 1));
        ElderlyModeActivity elderly = follow(main, ElderlyModeActivity.class);
        RecyclerView saved = elderly.findViewById(R.id.elderly_mode_rv_common);
        assertEquals(1, saved.getAdapter().getItemCount());

        click(elderly, R.id.elderly_mode_btn_phone);
        // The phone button's dial request is read from the application's shadow rather than the
        // activity's.
        assertEquals("tel:400-800-8888", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // Tapping the saved entry makes it the end on the confirm screen, which offers one car
        // type whose price contains at least one digit.
        click(row(saved, 0));
        ElderlyConfirmActivity confirm = follow(elderly, ElderlyConfirmActivity.class);
        assertEquals("世界之窗", text(confirm, R.id.elderly_confirm_tv_address_end));
        RecyclerView types = confirm.findViewById(R.id.elderly_confirm_rv);
        assertEquals(1, types.getAdapter().getItemCount());
        assertTrue(((TextView) row(types, 0).findViewById(R.id.item_confirm_cartype_tv_price)).getText().toString().matches(".*\\d.*"));
        click(confirm, R.id.elderly_confirm_btn);
        OrderServeActivity order = follow(confirm, OrderServeActivity.class);
        assertEquals("世界之窗", text(order, R.id.order_serve_tv_address_end));
    }

    static <A extends Activity> A open(Class<A> type) {
        // Starts a booking screen with a select bundle holding the civic centre's latitude,
        // longitude, name, address and POI id as the start.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        android.os.Bundle select = new android.os.Bundle();
        select.putDouble("latitude", LATITUDE);
        select.putDouble("longitude", LONGITUDE);
        select.putString("startName", "市民中心");
        select.putString("startAddress", "福中三路");
        select.putString("startPoiId", "B0FFSZ0001");
        return start(type, intent.putExtra("select", select));
    }

    @Test
    public void aCharterTakesAddressesTimeTypeAndCar() {
        loggedIn();
        CharterCarActivity charter = open(CharterCarActivity.class);
        click(charter, R.id.charter_car_tv_address_end);
        // The end comes from the address list and the start from the map picker; the start text
        // need only contain the new name.
        answer(charter, SelectAddressListActivity.class, picked(WINDOW));
        assertEquals("世界之窗", text(charter, R.id.charter_car_tv_address_end));
        click(charter, R.id.charter_car_tv_address_start);
        answer(charter, SelectAddressMapActivity.class, picked(STATION));
        assertTrue(text(charter, R.id.charter_car_tv_address_start).contains("福田高铁站"));

        click(charter, R.id.charter_car_tv_type);
        AlertDialog types = (AlertDialog) dialog();
        // Item 1 of the type dialog is the 8-hour day rental; choosing it fills a price made of
        // digits followed by 元.
        shadowOf(types).clickOnItem(1);
        assertEquals("日租（8小时）", text(charter, R.id.charter_car_tv_type));
        assertTrue(text(charter, R.id.charter_car_tv_price).matches("\\d+元"));

        click(charter, R.id.charter_car_btn);
        // A filled-in charter still cannot be booked: submitting reports error_not_opened.
        assertEquals(charter.getString(R.string.error_not_opened), toast());
    }

    @Test
    public void intercityStationAndRentalOpenWithTheirStart() {
        loggedIn();
        // Intercity also opens with a time dialog, and accepting it must fill a time in the
        // hailing format.
        IntercityCarActivity intercity = open(IntercityCarActivity.class);
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(text(intercity, R.id.intercity_car_tv_time).matches("(今天|明天) \\d\\d:\\d[05]"));
        click(intercity, R.id.intercity_car_tv_address_end);
        answer(intercity, SelectAddressListActivity.class, picked(WINDOW));
        assertEquals("世界之窗", text(intercity, R.id.intercity_car_tv_address_end));

        // Station transfer and rental are checked only for their titles.
        assertEquals("接送站", ((TextView) start(TransferStationActivity.class).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("租车", ((TextView) start(RentalCarActivity.class).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void theAirportTransferTakesTheFlightFound() {
        loggedIn();
        TransferAirportActivity airport = open(TransferAirportActivity.class);
        click(airport, R.id.transfer_airport_tv_number);
        // Each screen in the flight chain is started by hand with the intent its caller recorded,
        // and each result is passed back the same way, from list to query and from query to
        // airport.
        Intent queryRequest = shadowOf(airport).getNextStartedActivity();
        FlightQueryActivity query = start(FlightQueryActivity.class, queryRequest);
        click(query, R.id.flight_query_btn);
        // An empty flight number is refused with a toast.
        assertEquals(query.getString(R.string.please_enter_flight_number), toast());
        ((EditText) query.findViewById(R.id.flight_query_et_number)).setText("EU2250");
        ((EditText) query.findViewById(R.id.flight_query_et_time)).setText("2026-12-20");
        click(query, R.id.flight_query_btn);
        Intent listRequest = shadowOf(query).getNextStartedActivity();
        FlightListActivity list = start(FlightListActivity.class, listRequest);
        // The date typed on the query screen travels to the list as flightTime.
        assertEquals("2026-12-20", list.getIntent().getStringExtra("flightTime"));
        // Tapping row 2 sets the list's result; the query screen takes it, finishes and hands the
        // flight number on.
        click(row(list.findViewById(R.id.flight_list_rv), 2));
        shadowOf(query).receiveResult(listRequest, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertTrue(query.isFinishing());
        shadowOf(airport).receiveResult(queryRequest, Activity.RESULT_OK, shadowOf(query).getResultIntent());
        assertEquals("EU2250", text(airport, R.id.transfer_airport_tv_number));
    }

    @Test
    public void addressResultsChangeOnlyWhatTheyCarry() {
        loggedIn();
        IntercityCarActivity intercity = open(IntercityCarActivity.class);
        click(intercity, R.id.intercity_car_tv_address_start);
        // The map request carries the current start, still the civic centre, as searchAddressBean.
        Intent map = answer(intercity, SelectAddressMapActivity.class, picked(STATION));
        assertEquals("市民中心", ((SearchAddressBean) map.getSerializableExtra("searchAddressBean")).getName());
        assertTrue(text(intercity, R.id.intercity_car_tv_address_start).contains("福田高铁站"));
        click(intercity, R.id.intercity_car_tv_address_end);
        Intent list = shadowOf(intercity).getNextStartedActivity();
        // Once the start has moved to the station, the end request carries the new start's
        // latitude.
        assertEquals(STATION.getLatitude(), list.getDoubleExtra("latitude", 0), 1e-9);
        // A cancelled result is ignored even though it carries an address, so the end stays empty.
        shadowOf(intercity).receiveResult(list, Activity.RESULT_CANCELED, picked(WINDOW));
        assertEquals("", text(intercity, R.id.intercity_car_tv_address_end));

        TransferAirportActivity airport = open(TransferAirportActivity.class);
        click(airport, R.id.transfer_airport_tv_number);
        // An OK result with a null intent leaves the flight number empty.
        shadowOf(airport).receiveResult(shadowOf(airport).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals("", text(airport, R.id.transfer_airport_tv_number));

        // The confirm screen takes both ends as extras; a start_elderly result then changes only
        // the start, keeps the end and must give the row-0 car type a different price.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElderlyConfirmActivity.class)
                .putExtra("startSearchAddressBean", STATION).putExtra("endSearchAddressBean", WINDOW);
        ElderlyConfirmActivity confirm = start(ElderlyConfirmActivity.class, intent);
        String price = ((TextView) row(confirm.findViewById(R.id.elderly_confirm_rv), 0).findViewById(R.id.item_confirm_cartype_tv_price)).getText().toString();
        click(confirm, R.id.elderly_confirm_tv_address_start);
        SearchAddressBean centre = new SearchAddressBean("市民中心", "福中三路", LONGITUDE, LATITUDE, "B0FFSZ0001");
        answer(confirm, SelectAddressListActivity.class, new Intent().putExtra("searchAddress", centre).putExtra("selectAddressFlag", "start_elderly"));
        assertEquals("市民中心", text(confirm, R.id.elderly_confirm_tv_address_start));
        assertEquals("世界之窗", text(confirm, R.id.elderly_confirm_tv_address_end));
        String newPrice = ((TextView) row(confirm.findViewById(R.id.elderly_confirm_rv), 0).findViewById(R.id.item_confirm_cartype_tv_price)).getText().toString();
        assertTrue(!price.equals(newPrice));
    }
}
