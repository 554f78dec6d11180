/*
 * Drives the invoice screens end to end against the test server. paidTrip books a trip, moves the
 * server clock past its end and pays it, so there is something to invoice. Each test then selects
 * trips, fills the issue form and submits it, and checks what the record and detail screens show
 * from that submission. type writes into one row of a form list, and summary rebuilds the
 * selection line the choose screen is expected to show. Trips are paid before the choose screen is
 * opened.
 */
package com.beldario.passenger.invoice;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.passenger.AppTest;
import com.beldario.passenger.R;
import com.beldario.passenger.bean.OrderDetailBean;
import com.beldario.passenger.server.Store;
import com.beldario.passenger.ui.activity.mine.invoice.InvoiceActivity;
import com.beldario.passenger.ui.activity.mine.invoice.InvoiceAmountActivity;
import com.beldario.passenger.ui.activity.mine.invoice.InvoiceDetailActivity;
import com.beldario.passenger.ui.activity.mine.invoice.InvoiceElectronicActivity;
import com.beldario.passenger.ui.activity.mine.invoice.InvoiceIssueActivity;
import com.beldario.passenger.ui.activity.mine.invoice.InvoiceItineraryActivity;
import com.beldario.passenger.ui.activity.mine.invoice.InvoiceRecordActivity;
import com.beldario.passenger.ui.activity.mine.itinerary.MineItineraryAcitvity;
import com.beldario.passenger.ui.activity.mine.itinerary.MineItineraryListActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiClient;
import app.util.MapUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InvoiceTest extends AppTest {

    /**
     * A trip taken to its end and paid from the wallet; its fare in cents.
     */
    static int paidTrip(Store.User user, String to, double latitude, double longitude) {
        // order returns the new order id, which is used both to read the fare back and as order_id
        // in the payment.
        String id = order(to, latitude, longitude, 10, 1);
        // Moves the server clock on by one hour (3_600_000 ms), so the trip has run to its end
        // before its detail and fare are read.
        server().skip(3_600_000);
        OrderDetailBean detail = ApiClient.getInstance().getApi().getOrderDetail(user.uid, id).blockingFirst().getData();
        // Sets the balance the payment draws on. It is set again on every call, so a second paid
        // trip starts from the same balance as the first.
        user.money = 1000;
        Map<String, String> pay = new HashMap<>();
        pay.put("from", "3");
        pay.put("type", "2");
        // The server is sent the fare converted from cents by centToYuan, while the method returns
        // cents; the tests sum and compare cents and convert only once.
        pay.put("money", MapUtils.centToYuan(detail.getPrice()));
        pay.put("order_id", id);
        // blockingFirst waits for the payment reply, so the trip is paid before the caller opens
        // any screen.
        ApiClient.getInstance().getApi().fetchCorpPayStr(pay).blockingFirst();
        return detail.getPrice();
    }

    /**
     * Writes text into the edit field of one row of an invoice form list. Focus is requested
     * before the text is set, as a user would do it.
     */
    static void type(RecyclerView form, int position, String text) {
        EditText field = row(form, position).findViewById(R.id.item_invoice_et_right);
        field.requestFocus();
        field.setText(text);
    }

    /**
     * Expected selection line: the count, then the summed fare converted once. For example,
     * summary(2, first + second) adds both fares in cents before centToYuan.
     */
    static String summary(int count, int cents) {
        return "已选" + count + "个行程，共" + MapUtils.centToYuan(cents) + "元";
    }

    /**
     * Pays two trips and selects and clears them in several ways, then issues one invoice for both
     * and checks that both leave the selection list.
     */
    @Test
    public void chosenTripsAreInvoicedAndLeaveTheList() {
        Store.User user = loggedIn();
        int first = paidTrip(user, "世界之窗", 22.5364, 113.9731);
        int second = paidTrip(user, "深圳大学", 22.5333, 113.9305);
        MineItineraryAcitvity trips = start(MineItineraryAcitvity.class);
        click(trips, R.id.tv_right);
        InvoiceItineraryActivity choose = follow(trips, InvoiceItineraryActivity.class);
        RecyclerView list = choose.findViewById(R.id.invoice_itinerary_rv);
        // Both paid trips are listed, nothing is selected yet, and the submit button stays
        // disabled until something is.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(summary(0, 0), text(choose, R.id.invoice_itinerary_tv_summary));
        assertTrue(!choose.findViewById(R.id.invoice_itinerary_btn).isEnabled());

        // Clicking row 1 alone gives a count of one with fare first, so the first trip paid sits
        // in row 1. The select-all root then picks both, and a second click on it clears the
        // selection back to zero.
        click(row(list, 1));
        assertEquals(summary(1, first), text(choose, R.id.invoice_itinerary_tv_summary));
        click(choose, R.id.invoice_itinerary_checkbox_all_root);
        assertEquals(summary(2, first + second), text(choose, R.id.invoice_itinerary_tv_summary));
        click(choose, R.id.invoice_itinerary_checkbox_all_root);
        assertEquals(summary(0, 0), text(choose, R.id.invoice_itinerary_tv_summary));
        // Both rows are chosen one by one, which enables the submit button before it is clicked.
        click(row(list, 0));
        click(row(list, 1));
        click(choose, R.id.invoice_itinerary_btn);

        InvoiceIssueActivity issue = follow(choose, InvoiceIssueActivity.class);
        assertEquals("共2个行程", text(issue, R.id.invoice_issue_tv_type));
        RecyclerView detail = issue.findViewById(R.id.invoice_issue_rv_detail);
        // Row 2 of the detail list carries the total of both fares in yuan.
        assertEquals(MapUtils.centToYuan(first + second), ((TextView) row(detail, 2).findViewById(R.id.item_invoice_tv_right)).getText().toString());
        // Submitting with the title row empty is refused with a toast, and the screen stays open.
        click(issue, R.id.invoice_issue_btn);
        assertEquals("请填写发票抬头", toast());

        // Rows 0 and 3 of the detail list and rows 0 and 1 of the addressee list are the fields
        // used. The first email has no @ and must be refused before the valid one is accepted.
        type(detail, 0, "深圳星途科技有限公司");
        type(detail, 3, "差旅");
        RecyclerView addressee = issue.findViewById(R.id.invoice_issue_rv_addressee);
        type(addressee, 0, user.phone);
        type(addressee, 1, "finance.example");
        click(issue, R.id.invoice_issue_btn);
        assertEquals("请填写正确的电子邮箱", toast());
        type(addressee, 1, "finance@example.com");
        click(issue, R.id.invoice_issue_btn);
        assertEquals(issue.getString(R.string.invoice_issue_success), toast());
        // A successful submission finishes the issue screen.
        assertTrue(issue.isFinishing());

        // receiveResult delivers the finished screen's RESULT_OK to the choose screen. After
        // advancing, the invoiced trips are gone and the bottom bar is hidden.
        shadowOf(choose).receiveResult(issue.getIntent(), Activity.RESULT_OK, null);
        advance(2);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, choose.findViewById(R.id.invoice_itinerary_root_bottom).getVisibility());
    }

    /**
     * With no invoices the empty state shows. The test then issues one invoice for a single paid
     * trip and follows it from the record list to its detail and on to its trip list.
     */
    @Test
    public void recordsShowEachInvoiceWithItsTrips() {
        Store.User user = loggedIn();
        InvoiceRecordActivity none = start(InvoiceRecordActivity.class);
        assertEquals(View.VISIBLE, none.findViewById(R.id.state_empty_layout).getVisibility());

        int fare = paidTrip(user, "世界之窗", 22.5364, 113.9731);
        InvoiceItineraryActivity choose = start(InvoiceItineraryActivity.class);
        // Select-all picks the only paid trip, so the invoice amount equals that one fare.
        click(choose, R.id.invoice_itinerary_checkbox_all_root);
        click(choose, R.id.invoice_itinerary_btn);
        InvoiceIssueActivity issue = follow(choose, InvoiceIssueActivity.class);
        // Only the title, the addressee phone and the email are filled; the record check below
        // shows that this is enough for the submission to go through.
        type(issue.findViewById(R.id.invoice_issue_rv_detail), 0, "张三");
        type(issue.findViewById(R.id.invoice_issue_rv_addressee), 0, user.phone);
        type(issue.findViewById(R.id.invoice_issue_rv_addressee), 1, "zhang@example.com");
        click(issue, R.id.invoice_issue_btn);

        InvoiceRecordActivity records = start(InvoiceRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.invoice_record_rv);
        assertEquals(1, list.getAdapter().getItemCount());
        // The new invoice is listed in its issuing state, with the fare shown in yuan.
        assertEquals("开票中", ((TextView) row(list, 0).findViewById(R.id.item_invoice_record_tv_status)).getText().toString());
        assertEquals(MapUtils.centToYuan(fare), ((TextView) row(list, 0).findViewById(R.id.item_invoice_record_tv_price)).getText().toString());
        click(row(list, 0));
        InvoiceDetailActivity detail = follow(records, InvoiceDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.invoice_issue_rv_detail);
        assertEquals("张三", ((TextView) row(rows, 0).findViewById(R.id.item_invoice_tv_right)).getText().toString());
        RecyclerView addressee = detail.findViewById(R.id.invoice_issue_rv_addressee);
        // Row 3 of the addressee list gives the number of trips covered, here one. Clicking it
        // opens the list of exactly those trips.
        assertEquals("1个", ((TextView) row(addressee, 3).findViewById(R.id.item_invoice_tv_right)).getText().toString());
        click(row(addressee, 3));
        MineItineraryListActivity trips = follow(detail, MineItineraryListActivity.class);
        assertEquals(1, ((RecyclerView) trips.findViewById(R.id.list_itinerary_rv)).getAdapter().getItemCount());
    }

    /**
     * Each entry of the invoice menu must open its own screen, in menu order. With no paid trips
     * the choose screen lists nothing and hides its bottom bar.
     */
    @Test
    public void theInvoiceScreenOpensItsEntriesAndNoTripsLeaveNothingToChoose() {
        loggedIn();
        InvoiceActivity invoice = start(InvoiceActivity.class);
        RecyclerView entries = invoice.findViewById(R.id.invoice_rv);
        Class<?>[] screens = {InvoiceItineraryActivity.class, InvoiceAmountActivity.class,
                InvoiceElectronicActivity.class, InvoiceRecordActivity.class};
        for (int i = 0; i < screens.length; i++) {
            click(row(entries, i));
            // getNextStartedActivity removes the intent from the queue, so each pass of the loop
            // sees only the screen its own click opened.
            assertEquals(screens[i].getName(), shadowOf(invoice).getNextStartedActivity().getComponent().getClassName());
        }
        InvoiceItineraryActivity choose = start(InvoiceItineraryActivity.class);
        assertEquals(0, ((RecyclerView) choose.findViewById(R.id.invoice_itinerary_rv)).getAdapter().getItemCount());
        assertEquals(View.GONE, choose.findViewById(R.id.invoice_itinerary_root_bottom).getVisibility());
    }
}
