/*
 * Drives the enterprise screens end to end through the test base's helpers. It covers applying on
 * either register screen, the manager's two-tab home, and the employee's single personal tab with
 * payment from the enterprise account. The static helpers build server state in a fixed order:
 * enterprise calls applied, has the server approve the phone, reads the new id back, stores it in
 * preferences and only then pays the first recharge. enterpriseEntry is how the tests reach these
 * screens, so the screen it lands on is itself the check of the user's enterprise state.
 */
package com.beldario.passenger.enterprise;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.passenger.AppTest;
import com.beldario.passenger.R;
import com.beldario.passenger.bean.CityBean;
import com.beldario.passenger.bean.EnterpriseApplyInfoBean;
import com.beldario.passenger.server.Store;
import com.beldario.passenger.ui.activity.enterprise.center.EnterpriseCenterActivity;
import com.beldario.passenger.ui.activity.enterprise.center.EnterprisePersonalCenterActivity;
import com.beldario.passenger.ui.activity.enterprise.itinerary.EnterpriseItineraryListActivity;
import com.beldario.passenger.ui.activity.enterprise.main.EnterpriseMainActivity;
import com.beldario.passenger.ui.activity.enterprise.recharge.EnterpriseRechargeActivity;
import com.beldario.passenger.ui.activity.enterprise.register.two.EnterpriseRegisterActivity;
import com.beldario.passenger.ui.activity.enterprise.rule.VehicleRuleActivity;
import com.beldario.passenger.ui.activity.main.MainActivity;
import com.beldario.passenger.ui.activity.mine.account.MineAccountBillActivity;
import com.beldario.passenger.ui.activity.mine.feedback.FeedbackActivity;
import com.beldario.passenger.ui.activity.order.payment.OrderPaymentActivity;
import com.beldario.passenger.ui.activity.select.city.CityListActivity;
import com.beldario.passenger.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import app.api.EnterpriseApi;
import app.network.ApiClient;
import app.util.UserPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EnterpriseTest extends AppTest {

    /**
     * Creates an enterprise API client from the shared ApiClient on each call; the helpers use it
     * to set up or read server state without going through the screens.
     */
    static EnterpriseApi corp() {
        return ApiClient.getInstance().createService(EnterpriseApi.class);
    }

    /**
     * Opens the side menu's enterprise entry and follows where it leads.
     */
    static <A extends Activity> A enterpriseEntry(Class<A> expected) {
        // Row 2 of the side menu is the enterprise entry, and where it leads depends on the user:
        // the second register screen for a user with no enterprise, EnterpriseMainActivity once
        // one is verified.
        MainActivity main = start(MainActivity.class);
        click(row(main.findViewById(R.id.fragment_main_menu_rv), 2));
        return follow(main, expected);
    }

    /**
     * Submits a complete application straight to the server under the user's own phone, skipping
     * the form; blockingFirst waits for the reply, so the application exists before the caller
     * goes on.
     */
    static void applied(Store.User user) {
        Map<String, String> apply = new HashMap<>();
        apply.put("name", "星途科技");
        apply.put("city", "深圳市");
        apply.put("city_id", "1");
        apply.put("scale", "21-50人");
        apply.put("contacts_name", "张三");
        apply.put("phone", user.phone);
        corp().registerEnterprise(apply).blockingFirst();
    }

    /**
     * A verified enterprise managed by this user, with its first recharge amount (1000 yuan) paid
     * into its account; its id.
     */
    static String enterprise(Store.User manager) {
        applied(manager);
        // Approval is keyed by the same phone the application was filed with, so applied must run
        // first.
        server().approveEnterprise(manager.phone);
        // The id exists only once the application is stored, so it is read back rather than
        // chosen, and it goes into preferences before the recharge screen is started.
        String corpId = corp().getEnterpriseApplyInfo(manager.uid).blockingFirst().getData().getId();
        UserPreferences.setCorpId(corpId);
        paidByWeChat(start(EnterpriseRechargeActivity.class), R.id.enterprise_recharge_btn, manager.phone);
        return corpId;
    }

    /**
     * Sets the text directly on the EditText without typing it.
     */
    static void fill(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void anApplicationIsValidatedStoredAndThenShownUnderReview() {
        loggedIn();
        EnterpriseRegisterActivity apply = enterpriseEntry(EnterpriseRegisterActivity.class);
        // The button starts enabled on an empty form; each press reports the first missing field
        // by toast, the name before the city.
        assertTrue(apply.findViewById(R.id.enterprise_register_btn).isEnabled());
        click(apply, R.id.enterprise_register_btn);
        assertEquals(apply.getString(R.string.enterprise_register_name), toast());
        fill(apply, R.id.enterprise_register_et_name, "星途科技");
        click(apply, R.id.enterprise_register_btn);
        assertEquals(apply.getString(R.string.enterprise_register_city), toast());

        // The city is picked through CityListActivity, whose result is handed back by hand with a
        // CityBean under the key city.
        click(apply, R.id.enterprise_register_et_city);
        Intent cities = shadowOf(apply).getNextStartedActivity();
        assertEquals(CityListActivity.class.getName(), cities.getComponent().getClassName());
        CityBean shenzhen = new CityBean();
        shenzhen.setId("1");
        shenzhen.setName("深圳市");
        shadowOf(apply).receiveResult(cities, Activity.RESULT_OK, new Intent().putExtra("city", shenzhen));
        click(apply, R.id.enterprise_register_et_city);
        // A second return carrying no city must leave the first choice in place, since the later
        // submission succeeds without choosing again.
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        click(apply, R.id.enterprise_register_et_size);
        // Item 1 of the size dialog is the second option, and its text is copied into the size
        // field.
        shadowOf((AlertDialog) dialog()).clickOnItem(1);
        assertEquals("21-50人", text(apply, R.id.enterprise_register_et_size));
        fill(apply, R.id.enterprise_register_et_contect_name, "张三");
        click(apply, R.id.enterprise_register_btn);
        // With every field filled, submission still stops until the agreement checkbox is ticked.
        assertEquals(apply.getString(R.string.enterprise_register_tip_please), toast());
        click(apply, R.id.enterprise_register_checkbox);
        click(apply, R.id.enterprise_register_btn);
        assertEquals(apply.getString(R.string.enterprise_register_success), toast());
        // On success the screen closes itself.
        assertTrue(apply.isFinishing());

        // Opening the entry again shows the stored application: the name is refilled, and the
        // button reads 审核中 (pending approval) and is disabled.
        EnterpriseRegisterActivity again = enterpriseEntry(EnterpriseRegisterActivity.class);
        assertEquals("星途科技", text(again, R.id.enterprise_register_et_name));
        assertEquals("审核中", text(again, R.id.enterprise_register_btn));
        assertTrue(!again.findViewById(R.id.enterprise_register_btn).isEnabled());
    }

    @Test
    public void theFirstRegisterScreenRegistersWithAnSmsCode() {
        Store.User user = loggedIn();
        // This register screen shares its simple class name with the one imported above, so it is
        // named in full; unlike that one, it asks for a contact phone and an SMS code.
        com.beldario.passenger.ui.activity.enterprise.register.EnterpriseRegisterActivity apply =
                start(com.beldario.passenger.ui.activity.enterprise.register.EnterpriseRegisterActivity.class);
        fill(apply, R.id.enterprise_register_et_name, "星途科技");
        fill(apply, R.id.enterprise_register_et_city, "深圳市");
        CityBean shenzhen = new CityBean();
        shenzhen.setId("1");
        shenzhen.setName("深圳市");
        // The city also comes back from the picker, which carries its id along with the name.
        click(apply, R.id.enterprise_register_et_city);
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("city", shenzhen));
        fill(apply, R.id.enterprise_register_et_size, "1-20人");
        fill(apply, R.id.enterprise_register_et_contect_name, "张三");
        click(apply, R.id.enterprise_register_btn);
        // Without a code, submission stops at the code prompt.
        assertEquals(apply.getString(R.string.enterprise_register_code_please), toast());

        String contact = newPhone();
        fill(apply, R.id.enterprise_register_et_contect_phone, contact);
        click(apply, R.id.enterprise_register_tv_time);
        click(apply, R.id.enterprise_register_checkbox);
        // Chooses a code sure to be wrong: if the server's last code for this phone is 000000 the
        // test enters 111111, otherwise 000000, so the server answers 验证码错误 (wrong code).
        fill(apply, R.id.enterprise_register_et_code, "000000".equals(server().store().lastCode(contact)) ? "111111" : "000000");
        click(apply, R.id.enterprise_register_btn);
        assertEquals("验证码错误", toast());
        // A further code request, then 60 units of the test clock and a tap with the phone field
        // emptied; the code entered after that is whatever the server last issued for contact, and
        // submission must succeed with it.
        click(apply, R.id.enterprise_register_tv_time);
        advance(60);
        fill(apply, R.id.enterprise_register_et_contect_phone, "");
        click(apply, R.id.enterprise_register_tv_time);
        fill(apply, R.id.enterprise_register_et_code, server().store().lastCode(contact));
        click(apply, R.id.enterprise_register_btn);
        assertEquals(apply.getString(R.string.enterprise_register_success), toast());
        EnterpriseApplyInfoBean info = corp().getEnterpriseApplyInfo(user.uid).blockingFirst().getData();
        // Submission only stores the application: is_verify stays 0 until the server approves it,
        // as enterprise does.
        assertEquals(0, info.getIs_verify());
        assertEquals("星途科技", info.getName());
    }

    @Test
    public void aManagerSeesTheEnterpriseTabWithItsFiguresAndEntries() {
        Store.User manager = loggedIn();
        // Leaves the manager with a verified enterprise and one paid recharge of 1000, which the
        // figures and the bill list below reflect.
        enterprise(manager);
        EnterpriseMainActivity main = enterpriseEntry(EnterpriseMainActivity.class);
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.enterprise_main_tab);
        // A manager gets two tabs, with the enterprise tab at index 1.
        assertEquals(2, tabs.getTabCount());
        View tab = page(main, 1).getView();
        assertEquals("星途科技", ((TextView) tab.findViewById(R.id.enterprise_tv_name)).getText().toString());
        RecyclerView figures = tab.findViewById(R.id.enterprise_rv_management);
        // Row 2 of the figures grid shows the balance from the single recharge as 1000.0, and row
        // 0 shows 1.
        assertEquals("1000.0", ((TextView) row(figures, 2).findViewById(R.id.item_enterprise_management_tv_subtitle)).getText().toString());
        assertEquals("1", ((TextView) row(figures, 0).findViewById(R.id.item_enterprise_management_tv_subtitle)).getText().toString());

        // Each entry on the enterprise tab is checked by clicking it and then following or reading
        // the screen it starts; for row 1 of figures, only the launch is checked.
        click(tab.findViewById(R.id.enterprise_root_name));
        EnterpriseCenterActivity centre = follow(main, EnterpriseCenterActivity.class);
        assertEquals("星途科技", text(centre, R.id.enterprise_center_name));
        click(tab.findViewById(R.id.enterprise_root_price_used));
        MineAccountBillActivity bills = follow(main, MineAccountBillActivity.class);
        Fragment recharges = page(bills, 0);
        // The first page of the bill screen lists the one recharge made by enterprise.
        assertEquals(1, ((RecyclerView) recharges.getView().findViewById(R.id.base_state_list_rv)).getAdapter().getItemCount());
        click(row(figures, 1));
        assertEquals(EnterpriseItineraryListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        RecyclerView help = tab.findViewById(R.id.enterprise_rv_help);
        click(row(help, 0));
        VehicleRuleActivity rule = follow(main, VehicleRuleActivity.class);
        // The vehicle rule text must include 07:00.
        assertTrue(text(rule, R.id.rule_tv_content).contains("07:00"));
        click(row(help, 2));
        assertEquals(FeedbackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        click(row(figures, 2));
        EnterpriseRechargeActivity recharge = follow(main, EnterpriseRechargeActivity.class);
        // With the amount field emptied, the app's next launch is delivered to WXPayEntryActivity
        // by hand, and that screen reports 支付已取消 (payment cancelled).
        fill(recharge, R.id.enterprise_recharge_et_hand, "");
        click(recharge, R.id.enterprise_recharge_btn);
        start(WXPayEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("支付已取消", toast());
    }

    @Test
    public void anEmployeeSeesOnlyThePersonalTabAndPaysFromTheEnterpriseAccount() {
        Store.User manager = loggedIn();
        String corpId = enterprise(manager);
        // From here the screens are used as the second user, whom the server store adds as an
        // employee of the manager's enterprise.
        Store.User employee = loggedIn();
        server().store().addEmployee(corpId, employee.phone);
        // The price is read only after the server's skip is called with 3_600_000, so the fare
        // used below is the one the server reports after that step.
        String orderId = order("世界之窗", 22.5364, 113.9731, 10, 1);
        server().skip(3_600_000);
        int price = ApiClient.getInstance().getApi().getOrderDetail(employee.uid, orderId).blockingFirst().getData().getPrice();

        EnterpriseMainActivity main = enterpriseEntry(EnterpriseMainActivity.class);
        // An employee gets one tab, the personal one at index 0, and preferences hold the
        // enterprise id created for the manager.
        assertEquals(1, ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.enterprise_main_tab)).getTabCount());
        assertEquals(corpId, UserPreferences.getCorpId());
        View tab = page(main, 0).getView();
        assertEquals("星途科技", ((TextView) tab.findViewById(R.id.enterprise_personal_tv_name)).getText().toString());
        click(tab.findViewById(R.id.enterprise_personal_name_root));
        EnterprisePersonalCenterActivity centre = follow(main, EnterprisePersonalCenterActivity.class);
        RecyclerView rows = centre.findViewById(R.id.enterprise_personal_center_rv);
        // Row 2 of the personal centre gives the user's role, 员工 (employee).
        assertEquals("员工", ((TextView) row(rows, 2).findViewById(R.id.item_enterprise_personal_tv_subtitle)).getText().toString());

        // The order id goes into preferences and the price into the intent before the payment
        // screen is started.
        UserPreferences.setOrderId(orderId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPaymentActivity.class).putExtra("type", 2).putExtra("price", price);
        OrderPaymentActivity pay = start(OrderPaymentActivity.class, intent);
        RecyclerView types = pay.findViewById(R.id.order_payment_rv_type);
        assertEquals("企业账户", ((TextView) row(types, 1).findViewById(R.id.item_recharge_type_tv)).getText().toString());
        // Row 1 of the payment types is 企业账户 (enterprise account); paying with it must take the
        // fare off the enterprise balance.
        click(row(types, 1));
        click(pay, R.id.order_payment_btn);
        assertEquals(pay.getString(R.string.order_payment_success), toast());
        float left = corp().getPersonalInfo(employee.uid).blockingFirst().getData().getBalance();
        // The int price is divided by 100 before it is taken off the 1000 recharge, with 0.01
        // allowed either way: a price of 2250 must leave 977.5.
        assertEquals(1000 - price / 100f, left, 0.01);

        // With isPersonal set, the itinerary list must hold exactly the one trip just paid.
        Intent own = new Intent(RuntimeEnvironment.getApplication(), EnterpriseItineraryListActivity.class).putExtra("isPersonal", true);
        EnterpriseItineraryListActivity trips = start(EnterpriseItineraryListActivity.class, own);
        assertEquals(1, ((RecyclerView) trips.findViewById(R.id.base_state_list_rv)).getAdapter().getItemCount());
    }
}
