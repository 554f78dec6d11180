/*
 * Drives the settings screen while logged in, addressing each setting only by its row position: 5
 * shows and clears the cache size, 2 and 3 open agreement pages, 4 installs a newer build and 6
 * logs out. Results are read from started intents, dialogs, row text and UserPreferences.
 */
package com.beldario.passenger.mine;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;


import com.beldario.passenger.AppTest;
import com.beldario.passenger.R;
import com.beldario.passenger.ui.activity.main.MainActivity;
import com.beldario.passenger.ui.activity.mine.setting.SettingActivity;
import com.beldario.passenger.ui.activity.web.WebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.util.StringUtils;
import app.util.UserPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    /**
     * Both helpers go by list order, so moving a setting means changing every position used below.
     */
    static String subtitle(SettingActivity setting, int position) {
        return ((TextView) row(setting.findViewById(R.id.setting_rv), position).findViewById(R.id.item_setting_tv_subtitle)).getText().toString();
    }

    static void tap(SettingActivity setting, int position) {
        click(row(setting.findViewById(R.id.setting_rv), position));
    }

    @Test
    public void clearingTheCacheShowsTheNewSize() throws IOException {
        loggedIn();
        // 2048 zero bytes go into the cache directory before the screen starts, and the expected
        // 2.00KB is 2048 / 1024.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "map.tmp"))) {
            out.write(new byte[2048]);
        }
        SettingActivity setting = start(SettingActivity.class);
        assertEquals("2.00KB", subtitle(setting, 5));
        // The tap only asks; the cache is emptied after the dialog's confirm button.
        tap(setting, 5);
        click(dialog().findViewById(R.id.dialog_btn_confirm));
        assertEquals("0B", subtitle(setting, 5));
    }

    @Test
    public void eachAgreementOpensItsPage() {
        loggedIn();
        SettingActivity setting = start(SettingActivity.class);
        tap(setting, 2);
        // getNextStartedActivity takes the intent off the queue, so the later call sees only the
        // one from the privacy policy row.
        Intent page = shadowOf(setting).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("用户服务协议", page.getStringExtra("title"));
        // Only the end of the path is compared, because the front of the URL is the test server's
        // base address.
        assertTrue(page.getStringExtra("url").endsWith("agreement/2.html"));
        tap(setting, 3);
        assertEquals("隐私政策", shadowOf(setting).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() {
        loggedIn();
        installedVersion("1.0.10");
        SettingActivity setting = start(SettingActivity.class);
        tap(setting, 4);
        Dialog update = dialog();
        assertTrue(update.isShowing());
        click(update.findViewById(R.id.dialog_update_btn_confirm));
        // The download completes asynchronously, so the loop allows five seconds and runs posted
        // work through settle() each turn; if nothing starts, install stays null and the next line
        // throws.
        long end = System.currentTimeMillis() + 5000;
        Intent install = null;
        while (install == null && System.currentTimeMillis() < end) {
            settle();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package goes to the installer as a content URI from the app's FileProvider, not as a
        // file URI.
        assertEquals("com.beldario.passenger.fileprovider", install.getData().getAuthority());
        assertTrue(!update.isShowing());
    }

    @Test
    public void loggingOutClearsTheSessionAndShowsHomeLoggedOut() {
        loggedIn();
        // The order id is stored first so the logout can be seen clearing it too.
        UserPreferences.setOrderId("D1");
        SettingActivity setting = start(SettingActivity.class);
        tap(setting, 6);
        click(dialog().findViewById(R.id.dialog_btn_confirm));
        assertTrue(StringUtils.isBlank(UserPreferences.getToken()));
        assertTrue(StringUtils.isBlank(UserPreferences.getUid()));
        assertTrue(StringUtils.isBlank(UserPreferences.getOrderId()));
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flag keeps the settings screen from staying under the home screen.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        MainActivity main = start(MainActivity.class, home);
        assertEquals("未登录", text(main, R.id.fragment_main_menu_tv_name));
    }
}
