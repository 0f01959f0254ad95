/*
 * The base for the Robolectric tests. A fresh RedeemServer is built before each test and stopped
 * after it, and subclasses reach it through server to change its answers or read the codes it
 * received. waitUntil and overlays are the shared helpers.
 */
package com.mfmobile.resgatecodiguin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.function.BooleanSupplier;

import server.RedeemServer;

// Runs each test with the server stand-in on the port that the string setting servidor names.
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected RedeemServer server;

    @Before
    public void startServer() throws Exception {
        // Port 8080 plus the server's initial answers; MainActivityTest changes version and force
        // afterwards.
        server = new RedeemServer(8080, 28, 0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // Lets Volley deliver on the main looper until the condition holds.
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds with a 20 ms sleep, about 5 seconds. Volley's network work runs on
        // other threads, and its answers are only delivered when the main looper is idled.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails the test if the condition still doesn't hold after the last round.
        assertTrue(condition.getAsBoolean());
    }

    protected static List<View> overlays(WindowManager windowManager) {
        // The views the Robolectric window manager shadow has recorded as added and not yet
        // removed.
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }
}
