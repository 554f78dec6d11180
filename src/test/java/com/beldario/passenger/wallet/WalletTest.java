/*
 * Exercises the wallet screens while logged in and builds its data through the app itself:
 * recharges are paid with the WeChat helper and each leaves one statement, while orders are made
 * and cancelled through the API. The tests then check the balance, the recharge rules and both
 * payment channels, the month-filtered bill pages and the paged trip lists. Rows are read from
 * RecyclerViews and pages from ViewPager2 tabs.
 */
package com.beldario.passenger.wallet;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.beldario.passenger.AppTest;
import com.beldario.passenger.R;
import com.beldario.passenger.base.BaseStateFragment;
import com.beldario.passenger.server.Store;
import com.beldario.passenger.ui.activity.mine.account.MineAccountActivity;
import com.beldario.passenger.ui.activity.mine.account.MineAccountBillActivity;
import com.beldario.passenger.ui.activity.mine.account.MineAccountRechargeActivity;
import com.beldario.passenger.ui.activity.mine.account.useless.MineAccountCardActivity;
import com.beldario.passenger.ui.activity.mine.account.useless.MineAccountCardBindActivity;
import com.beldario.passenger.ui.activity.mine.account.useless.MineAccountCouponActivity;
import com.beldario.passenger.ui.activity.mine.account.useless.MineAccountTaxiActivity;
import com.beldario.passenger.ui.activity.mine.itinerary.MineItineraryAcitvity;
import com.beldario.passenger.ui.activity.order.serve.OrderServeActivity;
import com.beldario.passenger.ui.activity.web.WebActivity;
import com.beldario.passenger.wxapi.WXPayEntryActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.IntStream;

import app.network.ApiClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTest {

    /**
     * Wallet recharges of these amounts paid by WeChat: a statement of type 1 each.
     */
    static void recharged(Store.User user, int... amounts) {
        MineAccountRechargeActivity recharge = start(MineAccountRechargeActivity.class);
        // Row 8 of the amount list holds the custom amount field; it is focused once, and each
        // amount is typed into it and paid in turn on the same screen.
        EditText custom = row(recharge.findViewById(R.id.mine_account_recharge_rv_price), 8).findViewById(R.id.item_recharge_et);
        custom.requestFocus();
        for (int yuan : amounts) {
            custom.setText(String.valueOf(yuan));
            paidByWeChat(recharge, R.id.mine_account_recharge_btn, user.phone);
        }
    }

    @Test
    public void theWalletShowsTheBalanceAndOpensItsEntries() {
        Store.User user = loggedIn();
        recharged(user, 100);
        MineAccountActivity wallet = start(MineAccountActivity.class);
        // One recharge of 100 shows as a balance of 100.00 and a single statement row.
        assertEquals("100.00", text(wallet, R.id.mine_account_tv_balance));
        RecyclerView bills = wallet.findViewById(R.id.mine_account_rv_bill);
        assertEquals(1, bills.getAdapter().getItemCount());
        assertEquals("钱包充值", ((TextView) row(bills, 0).findViewById(R.id.item_account_bill_tv_type)).getText().toString());

        RecyclerView entries = wallet.findViewById(R.id.mine_account_rv_handle);
        // The first three entry rows open the coupon, card and taxi-money screens, in that order.
        click(row(entries, 0));
        assertOpens(wallet, MineAccountCouponActivity.class);
        click(row(entries, 1));
        assertOpens(wallet, MineAccountCardActivity.class);
        click(row(entries, 2));
        assertOpens(wallet, MineAccountTaxiActivity.class);
        click(wallet, R.id.mine_account_tv_more);
        assertOpens(wallet, MineAccountBillActivity.class);
        click(wallet, R.id.mine_account_btn_recharge);
        // The recharge button passes the balance on as the balance extra, in the same two-decimal
        // form.
        assertEquals("100.00", shadowOf(wallet).getNextStartedActivity().getStringExtra("balance"));

        // These screens are started on their own rather than from the wallet: ten coupon rows, a
        // card balance of 0.00元, and a bind screen showing the logged-in user's phone.
        assertEquals(10, ((RecyclerView) start(MineAccountCouponActivity.class).findViewById(R.id.mine_account_coupon_rv)).getAdapter().getItemCount());
        MineAccountCardActivity cards = start(MineAccountCardActivity.class);
        assertEquals("0.00元", text(cards, R.id.mine_account_card_tv_balance));
        click(cards, R.id.mine_account_card_btn);
        MineAccountCardBindActivity bind = follow(cards, MineAccountCardBindActivity.class);
        assertEquals("持卡人手机号：" + user.phone, text(bind, R.id.mine_account_card_bind_tv_number_user));
        assertEquals("打车金", text(start(MineAccountTaxiActivity.class), R.id.tv_title));
    }

    @Test
    public void aRechargeTakesAnAmountOfAtLeastTheMinimumAndStartsThePayment() {
        Store.User user = loggedIn();
        // The balance extra is what the screen shows as its current balance, so 0.00 gives
        // 当前余额：0.00元.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineAccountRechargeActivity.class).putExtra("balance", "0.00");
        MineAccountRechargeActivity recharge = start(MineAccountRechargeActivity.class, intent);
        assertEquals("当前余额：0.00元", text(recharge, R.id.mine_account_recharge_tv_balance));
        RecyclerView amounts = recharge.findViewById(R.id.mine_account_recharge_rv_price);
        // Clicking the text of price row 1 picks the 300 preset, and the summary reads charge 300,
        // bonus 0, received 300.
        click(row(amounts, 1).findViewById(R.id.item_recharge_tv));
        assertEquals("充300元送0元，实际到账300元", text(recharge, R.id.mine_account_recharge_tv_price));

        EditText custom = row(amounts, 8).findViewById(R.id.item_recharge_et);
        custom.requestFocus();
        // The minimum is inclusive: 99 is refused both in the summary and by a toast on tapping
        // pay, while 100 (used by recharged()) and 200 pass.
        custom.setText("99");
        assertEquals("充值金额不能少于100元", text(recharge, R.id.mine_account_recharge_tv_price));
        click(recharge, R.id.mine_account_recharge_btn);
        assertEquals("充值金额不能少于100元", toast());
        custom.setText("200");
        assertEquals("充200元送0元，实际到账200元", text(recharge, R.id.mine_account_recharge_tv_price));

        click(recharge, R.id.mine_account_recharge_btn);
        // The intent the pay button started is handed to WXPayEntryActivity with no payment made,
        // which reports 支付已取消 and leaves the balance at 0.00.
        start(WXPayEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("支付已取消", toast());
        assertEquals("0.00", text(start(MineAccountActivity.class), R.id.mine_account_tv_balance));
        paidByWeChat(recharge, R.id.mine_account_recharge_btn, user.phone);
        assertEquals("200.00", text(start(MineAccountActivity.class), R.id.mine_account_tv_balance));

        // Payment type row 1 goes through PayTask, which answers 6001 because payNextOrder() was
        // not called, and that code reaches the toast.
        click(row(recharge.findViewById(R.id.mine_account_recharge_rv_type), 1));
        click(recharge, R.id.mine_account_recharge_btn);
        assertTrue(toast().contains("6001"));

        TextView tip = recharge.findViewById(R.id.mine_account_recharge_tv_tip);
        Spanned link = (Spanned) tip.getText();
        // The first ClickableSpan in the tip is clicked directly and settle() runs the work it
        // posts, which opens the recharge agreement page.
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(tip);
        settle();
        Intent page = shadowOf(recharge).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("充值协议", page.getStringExtra("title"));
    }

    /**
     * Pulls the list up for its next page.
     */
    static void loadMore(BaseStateFragment<?> list) {
        ((RefreshLayout) list.getView().findViewById(R.id.base_refresh_layout)).autoLoadMore();
        // Two steps of advance() give the load started by autoLoadMore time to finish before
        // counts are read.
        advance(2);
    }

    @Test
    public void billsListAMonthPageByPageAndAMonthChangeReachesBothTabs() {
        Store.User user = loggedIn();
        // The end of range is exclusive, so this pays 100 to 111: twelve statements, ten on the
        // first page and two more after loading.
        recharged(user, IntStream.range(100, 112).toArray());
        MineAccountBillActivity bills = start(MineAccountBillActivity.class);
        BaseStateFragment<?> recharges = page(bills, 0);
        RecyclerView list = recharges.getView().findViewById(R.id.base_state_list_rv);
        assertEquals(10, list.getAdapter().getItemCount());
        loadMore(recharges);
        assertEquals(12, list.getAdapter().getItemCount());

        ViewPager2 tabs = bills.findViewById(R.id.mine_account_bill_vp2);
        // The month is picked while tab 1 is showing, so the later check on tab 0 shows that the
        // change reached a page that was out of view.
        tabs.setCurrentItem(1, false);
        settle();
        click(bills, R.id.mine_account_bill_tv_time);
        AlertDialog picker = (AlertDialog) dialog();
        // The dialog's custom view holds a layout whose first two children are the year and month
        // pickers; setValue does not notify value listeners, so the values take effect only when
        // the positive button is clicked.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        ((NumberPicker) wheels.getChildAt(0)).setValue(2022);
        ((NumberPicker) wheels.getChildAt(1)).setValue(3);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("2022年03月", text(bills, R.id.mine_account_bill_tv_time));
        BaseStateFragment<?> payments = page(bills, 1);
        // None of the test's recharges fall in the chosen month, so both lists end up on their
        // empty layouts.
        assertEquals(View.VISIBLE, payments.getView().findViewById(R.id.state_empty_layout).getVisibility());

        tabs.setCurrentItem(0, false);
        settle();
        assertEquals(View.VISIBLE, recharges.getView().findViewById(R.id.state_empty_layout).getVisibility());
    }

    /**
     * An order made and cancelled at once.
     */
    static String cancelledOrder(int orderType) {
        // orderType decides which trips tab lists the order: type 10 shows in tab 0 and type 20 in
        // tab 1, as the test below shows.
        String id = order("世界之窗", 22.5364, 113.9731, orderType, 1);
        Map<String, Object> cancel = new HashMap<>();
        cancel.put("order_id", id);
        cancel.put("cancel_fee", "0");
        // blockingFirst waits for the cancel reply, so the order is cancelled before its id is
        // returned.
        ApiClient.getInstance().getApi().cancelOrder(cancel).blockingFirst();
        return id;
    }

    @Test
    public void myTripsListEachOrderTypePageByPageAndOpenATrip() {
        loggedIn();
        // Eleven orders of type 10 fill one page of ten plus one row more, and the single type 20
        // order appears only in the second tab.
        for (int i = 0; i < 11; i++) {
            cancelledOrder(10);
        }
        String booked = cancelledOrder(20);
        MineItineraryAcitvity trips = start(MineItineraryAcitvity.class);
        BaseStateFragment<?> now = page(trips, 0);
        RecyclerView list = now.getView().findViewById(R.id.base_state_list_rv);
        assertEquals(10, list.getAdapter().getItemCount());
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The live NetworkInfo is kept so it can be put back after the offline attempt.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        loadMore(now);
        shadowOf(network).setActiveNetworkInfo(online);
        loadMore(now);
        // Counted only after the retry: the offline attempt must neither add rows nor skip the
        // page holding the eleventh order.
        assertEquals(11, list.getAdapter().getItemCount());

        ((ViewPager2) trips.findViewById(R.id.mine_itinerary_vp2)).setCurrentItem(1, false);
        settle();
        RecyclerView bookings = page(trips, 1).getView().findViewById(R.id.base_state_list_rv);
        assertEquals(1, bookings.getAdapter().getItemCount());
        assertEquals("预约用车", ((TextView) row(bookings, 0).findViewById(R.id.item_itinerary_tv_ordertype)).getText().toString());
        click(row(bookings, 0));
        Intent open = shadowOf(trips).getNextStartedActivity();
        assertEquals(OrderServeActivity.class.getName(), open.getComponent().getClassName());
        // Tapping a trip opens OrderServeActivity with that order's id as the orderId extra.
        assertEquals(booked, open.getStringExtra("orderId"));
    }
}
