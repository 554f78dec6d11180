/*
 * Covers cancelling and paying for orders placed with BookingTest's helpers. It tests a free
 * cancel while a driver is still being called and a late cancel whose fee the wallet pays. It also
 * tests two other payment rows that end without payment, and an extra payment row offered once a
 * corporate id is set. The cancel helper drives the cancel screen from whichever button it is
 * given.
 */
package com.beldario.passenger.booking;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.passenger.AppTest;
import com.beldario.passenger.R;
import com.beldario.passenger.server.Store;
import com.beldario.passenger.ui.activity.order.cancel.OrderCancelActivity;
import com.beldario.passenger.ui.activity.order.payment.OrderPaymentActivity;
import com.beldario.passenger.ui.activity.order.serve.OrderServeActivity;
import com.beldario.passenger.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util.StringUtils;
import app.util.UserPreferences;

import static com.beldario.passenger.booking.BookingTest.placeOrder;
import static com.beldario.passenger.booking.BookingTest.push;
import static com.beldario.passenger.booking.BookingTest.status;
import static com.beldario.passenger.booking.BookingTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CancelAndPayTest extends AppTest {

    /**
     * Taps the button, expects three reason groups, picks the list's second child row and submits;
     * the caller answers the confirm dialog.
     */
    private static OrderCancelActivity cancel(OrderServeActivity order, View button) {
        click(button);
        OrderCancelActivity cancel = follow(order, OrderCancelActivity.class);
        ExpandableListView reasons = cancel.findViewById(R.id.order_cancel_elv);
        assertEquals(3, reasons.getExpandableListAdapter().getGroupCount());
        click(reasons.getChildAt(1).findViewById(R.id.item_desc_ll_child));
        click(cancel, R.id.order_cancel_btn);
        return cancel;
    }

    @Test
    public void cancellingWhileWaitingIsFreeAndEndsTheOrder() {
        loggedIn();
        OrderServeActivity order = placeOrder();
        // A cancel right after ordering must quote 0, finish the cancel screen, mark the order
        // cancelled and clear the stored order id.
        OrderCancelActivity cancel = cancel(order, order.findViewById(R.id.order_serve_btn_cancel));
        assertTrue(dialogContent().contains("0元"));
        click(dialog().findViewById(R.id.dialog_btn_confirm));
        assertEquals(cancel.getString(R.string.order_cancel_success), toast());
        assertTrue(cancel.isFinishing());
        assertEquals("已取消", status(order));
        assertTrue(StringUtils.isBlank(UserPreferences.getOrderId()));
    }

    @Test
    public void aLateCancelAsksForItsFeeWhichTheWalletPays() {
        Store.User user = loggedIn();
        OrderServeActivity order = placeOrder();
        // 11 s and a push bring the driver on the way; 121 s more pass before cancelling from the
        // fourth handle row, so the quoted fee is 5.
        server().skip(11_000);
        push();
        server().skip(121_000);
        OrderCancelActivity cancel = cancel(order, row(order.findViewById(R.id.order_serve_rv_handle), 3));
        assertTrue(dialogContent().contains("5元"));
        click(dialog().findViewById(R.id.dialog_btn_confirm));
        OrderPaymentActivity pay = follow(cancel, OrderPaymentActivity.class);
        assertEquals("¥5", text(pay, R.id.order_payment_tv_price));
        RecyclerView types = pay.findViewById(R.id.order_payment_rv_type);
        assertEquals(3, types.getAdapter().getItemCount());
        assertEquals("钱包", rowText(types, 0, R.id.item_recharge_type_tv));

        // With the wallet row chosen, the first attempt is refused for balance. With the balance
        // set to 20, the second pays 5, leaving 15, and both the payment and cancel screens
        // finish.
        click(row(types, 0));
        click(pay, R.id.order_payment_btn);
        assertEquals("钱包余额不足", toast());

        user.money = 20;
        click(pay, R.id.order_payment_btn);
        assertEquals(15, user.money, 1e-4);
        assertTrue(ShadowToast.showedToast(pay.getString(R.string.order_payment_success)));
        assertTrue(pay.isFinishing());
        assertEquals(cancel.getString(R.string.order_cancel_success), toast());
        assertTrue(cancel.isFinishing());
        assertEquals("已取消", status(order));
    }

    @Test
    public void weChatAndAlipayAnswerUnpaidHere() {
        loggedIn();
        OrderServeActivity order = placeOrder();
        until(order, "行程已结束");
        click(order, R.id.order_serve_btn_pay);
        OrderPaymentActivity pay = follow(order, OrderPaymentActivity.class);
        RecyclerView types = pay.findViewById(R.id.order_payment_rv_type);
        // The second row hands off to WXPayEntryActivity, which reports the payment cancelled. The
        // third reports a result containing 6001 and closes the payment screen while the trip
        // stays ended.
        click(row(types, 1));
        click(pay, R.id.order_payment_btn);
        start(WXPayEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("支付已取消", toast());

        click(row(types, 2));
        click(pay, R.id.order_payment_btn);
        assertTrue(toast().contains("6001"));
        assertTrue(pay.isFinishing());
        assertEquals("行程已结束", status(order));
    }

    @Test
    public void theEnterpriseAccountIsOfferedOnlyWithOne() {
        loggedIn();
        // A corporate id of "1" adds a fourth payment row, placed second.
        UserPreferences.setCorpId("1");
        OrderPaymentActivity pay = start(OrderPaymentActivity.class);
        RecyclerView types = pay.findViewById(R.id.order_payment_rv_type);
        assertEquals(4, types.getAdapter().getItemCount());
        assertEquals("企业账户", rowText(types, 1, R.id.item_recharge_type_tv));
    }

    private static String dialogContent() {
        return ((TextView) dialog().findViewById(R.id.dialog_tv_content)).getText().toString();
    }
}
