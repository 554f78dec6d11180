/*
 * Base class for Robolectric tests that drive the app's screens against a real local HTTP server.
 * setUpApp and tearDownApp bracket every test, and static helpers start screens, tap views, log
 * users in and place orders, most ending in settle so the test reads a finished state. Network
 * calls run on real threads while RxJava IO work runs on the caller and timers on a TestScheduler,
 * so settle loops over the server's in-flight count, the clock and the main looper. The screens
 * list and lastClick are static state shared by the helpers; tearDownApp empties screens.
 */
package com.beldario.passenger;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.passenger.server.PassengerServer;
import com.beldario.passenger.server.Store;
import com.beldario.passenger.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import app.network.ApiClient;
import app.util.UserPreferences;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app's tests share: the stand-in server (one for the whole run, which the app is
 * pointed at), requests made at once on the calling thread, timers on a clock the test moves,
 * and a device at a place of the map.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * 市民中心, Shenzhen: a place of the stand-in map.
     */
    protected static final double LATITUDE = 22.5431;
    protected static final double LONGITUDE = 114.0579;

    /**
     * Started lazily once per JVM and never stopped here; every test shares its store, which is
     * why tests use fresh phone numbers.
     */
    private static PassengerServer server;
    private static final Random RANDOM = new Random();
    /**
     * Wall-clock time of the last tap, kept across tests, so a test's first tap may wait on the
     * previous test's last one.
     */
    private static long lastClick;

    /**
     * The app's timers (RxJava's computation scheduler); each test has its own.
     */
    protected static TestScheduler clock = new TestScheduler();

    /**
     * synchronized so concurrent first calls start only one server; the base URL property is set
     * only on that first start.
     */
    protected static synchronized PassengerServer server() {
        if (server == null) {
            try {
                server = PassengerServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api.base.url", server.baseUrl());
        }
        return server;
    }

    @Before
    public void setUpApp() {
        // A fresh TestScheduler for each test means timers left on an earlier test's clock are
        // never triggered.
        server().resetClock();
        clock = new TestScheduler();
        // A subscribe on io() runs synchronously on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Computation work such as delays and intervals moves only when the test triggers or
        // advances clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Run before each test, since Robolectric gives each test a fresh application and its
        // shadows.
        placeDevice();
    }

    /**
     * The device: the permissions the app asks for at start granted, and a GPS fix at 市民中心.
     */
    static void placeDevice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(LATITUDE);
        location.setLongitude(LONGITUDE);
        // Accuracy in metres; the time stamp is the real clock's current time.
        location.setAccuracy(30);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /**
     * Every screen started through start, kept so tearDownApp can close it.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * The dialogs a test left open are dismissed and its screens closed as the system would, so
     * none of them keeps listening.
     */
    @After
    public void tearDownApp() {
        // Dialogs are dismissed first, so their callbacks run while screens are still alive; idle
        // then runs what the dismissals posted.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing()) {
                shown.dismiss();
            }
        }
        idle();
        for (ActivityController<?> screen : screens) {
            try {
                // A screen that has already finished throws here, and that error is skipped.
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already closed
            }
        }
        screens.clear();
        // Puts back the default schedulers so later tests don't inherit trampoline or this clock.
        RxJavaPlugins.reset();
    }

    protected static String newPhone() {
        // 13 followed by nine zero-padded random digits, 11 in all, e.g. 42 gives 13000000042;
        // repeats can happen but are unlikely.
        return "13" + String.format("%09d", RANDOM.nextInt(1_000_000_000));
    }

    /**
     * A user logged in through the server, with the session stored as the app stores it.
     */
    protected static Store.User loggedIn() {
        String phone = newPhone();
        Store store = server().store();
        Store.User user;
        // The store is locked across the three calls so server threads can't interleave with this
        // user's login sequence.
        synchronized (store) {
            String uid = store.login(phone).uid;
            // The code that sendCode returns goes straight to loginByCode.
            user = store.loginByCode(phone, uid, store.sendCode(phone, uid));
        }
        // Stored only after the login completes; the token comes from the store, not from a login
        // answer.
        UserPreferences.setUid(user.uid);
        UserPreferences.setPhone(user.phone);
        UserPreferences.setToken(store.tokenOf(user));
        return user;
    }

    protected static void idle() {
        // Runs every task the main looper has due now, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the requests under way be answered (they run on OkHttp's threads) and their results
     * reach the main thread: until the server is idle and nothing more arrives for a while.
     */
    protected static void settle() {
        // Gives up after ten real seconds, even if work keeps arriving.
        long end = System.currentTimeMillis() + 10_000;
        int quiet = 0;
        // Needs four quiet rounds in a row, about 100 ms at 25 ms each, before returning; any busy
        // round resets the count.
        while (quiet < 4 && System.currentTimeMillis() < end) {
            // busy is sampled before the work below runs, so a round that found work counts as
            // busy even if it cleared it.
            boolean busy = server().inFlight() > 0 || !shadowOf(Looper.getMainLooper()).isIdle();
            // Runs only actions already due on clock; its time does not move.
            clock.triggerActions();
            idle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // Interrupted: the flag is restored and waiting stops.
                return;
            }
        }
    }

    /**
     * Moves the app's timers on and runs what falls due.
     */
    protected static void advance(long seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        // Both clocks move by the same seconds, so Rx timers and main-looper delays stay in step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        settle();
    }

    /**
     * The version name the installed app reports.
     */
    protected static void installedVersion(String name) {
        // Edits Robolectric's package record, so the app reads this version name from
        // PackageManager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = name;
    }

    protected static <A extends Activity> A start(Class<A> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <A extends Activity> A start(Class<A> type, Intent intent) {
        // setup takes the screen through create, start, resume and visible; the controller is kept
        // for teardown.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        settle();
        return controller.get();
    }

    /**
     * Starts the screen the activity opened last, as the system would.
     */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A follow(Activity from, Class<A> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity removes the intent from the queue, so a later call sees the one
        // after it.
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, was " + next);
        }
        return start(type, next);
    }

    /**
     * The activity started this screen last, and the screen is declared, so the system can start it.
     */
    protected static void assertOpens(Activity from, Class<?> screen) {
        // Also removes the intent from the queue.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        // resolveActivity finds the screen only if the manifest declares it; a null next has
        // already failed the assert above.
        assertNotNull(from.getPackageManager().resolveActivity(next, 0));
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * Taps a view as a person would, at least a second after the last tap: the app ignores taps
     * that come faster (ClickFilter).
     */
    protected static void click(View view) {
        // Example: last tap at time t and now t + 300 ms, so it sleeps 750 ms and taps land 1050
        // ms apart, 50 ms past the one-second filter.
        long wait = lastClick + 1050 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // performClick runs the click listener directly, without touch events.
        view.performClick();
        lastClick = System.currentTimeMillis();
        settle();
    }

    /**
     * The user pays by WeChat what the screen's button asks for, and WeChat's server then tells
     * ours.
     */
    protected static void paidByWeChat(Activity screen, int button, String phone) {
        WXAPIFactory.payNextOrder();
        click(screen, button);
        // The app's last started intent opens the WeChat result screen, which posts payWX; the
        // server confirms the payment only after the app has heard the result.
        start(WXPayEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        server().confirmLatestPayment(phone);
    }

    protected static View row(RecyclerView list, int position) {
        // The row must be laid out; otherwise the holder is null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * An order of the logged-in user from the device's place, made as the car-type screen makes
     * it; its id.
     */
    protected static String order(String toName, double toLatitude, double toLongitude, int orderType, int carType) {
        // Every value is a string, and carTypeData is a JSON array with one car type.
        Map<String, String> order = new HashMap<>();
        order.put("orderType", String.valueOf(orderType));
        order.put("fromName", "市民中心");
        order.put("fromLatitude", String.valueOf(LATITUDE));
        order.put("fromLongitude", String.valueOf(LONGITUDE));
        order.put("toName", toName);
        order.put("toLatitude", String.valueOf(toLatitude));
        order.put("toLongitude", String.valueOf(toLongitude));
        order.put("carTypeData", "[{\"carType\":" + carType + "}]");
        // Waits on the first answer and returns the new order's id from its data.
        return ApiClient.getInstance().getApi().createOrder(order).blockingFirst().getData().getOrder_id();
    }

    /**
     * The user's home address, saved as the address screens save it.
     */
    protected static void savedHome(String name, String address, String latitude, String longitude) {
        Map<String, String> home = new HashMap<>();
        // Coordinates are passed as strings, like every other field.
        home.put("type", "1");
        home.put("name", name);
        home.put("address", address);
        home.put("lat", latitude);
        home.put("lon", longitude);
        ApiClient.getInstance().getApi().saveAddress(home).blockingFirst();
    }

    /**
     * The page a ViewPager2 shows at this position (its adapter tags them "f" + position).
     */
    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F page(FragmentActivity activity, int position) {
        // Unchecked cast, so a wrong type fails where the caller uses the page, not here; null if
        // that page has not been created.
        return (F) activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        // Null when no toast has been shown in this test.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog() {
        // The last dialog shown, even if it has since been dismissed.
        return ShadowDialog.getLatestDialog();
    }
}
