/*
 * Starts the local passenger server, points the app's API base URL at it and places the device,
 * then launches the launcher activity and follows each activity it starts. Each activity's main
 * looper is pumped in real time until it starts another or a quiet period passes. Its window is
 * then saved as a PNG. The walk ends at the first screen that starts nothing within that period.
 */
package com.beldario.passenger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.beldario.passenger.server.PassengerServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (mvn -q -Pstart test): the stand-in server, a device at 市民中心 in Shenzhen, and the
 * app from its launcher screen, run in real time. Each screen the app opens is followed, printed
 * and drawn to target/screens/, until the app waits for its user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Real milliseconds a screen may go without starting another activity before it counts as
     * waiting and becomes the last one saved.
     */
    private static final long QUIET_MS = 5000;

    @Test
    public void start() throws Exception {
        PassengerServer server = PassengerServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        System.out.println("server: " + server.baseUrl());
        AppTest.placeDevice();

        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        File screens = new File("target/screens");
        screens.mkdirs();
        int count = 0;
        Intent next = launcher;
        while (next != null) {
            // The class is resolved by name from the intent's component, so every intent a screen
            // starts must be explicit for the walk to follow it.
            Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            String name = activity.getClass().getSimpleName();
            System.out.println("screen: " + name);
            next = null;
            long quietUntil = System.currentTimeMillis() + QUIET_MS;
            // Polls every 20 ms: idle runs queued main-thread work, then the shadow is asked for a
            // started intent. A screen that moves on after 1.2 s ends the wait after about 60
            // polls rather than 5 s.
            while (next == null && System.currentTimeMillis() < quietUntil) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                next = shadowOf(activity).getNextStartedActivity();
            }
            File picture = new File(screens, String.format("%02d-%s.png", ++count, name));
            save(activity.getWindow().getDecorView(), picture);
            System.out.println("picture: " + picture.getPath());
        }
        server.stop();
    }

    private static void save(View view, File file) throws Exception {
        // A view not yet laid out reports a width or height of 0, which createBitmap rejects, so
        // each side is held to at least 1 px.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
