/*
 * Starts MainActivity through Robolectric's full setup and checks the drawer, the webview and the
 * app-name title. It then creates FloatingDiguin and checks that its overlay view is attached to
 * the window manager.
 */
package com.mfmobile.resgatecodiguin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

// The README's start command: the main screen from the manifest, then the floating window.
public class StartTest extends ServerTest {
    @Test
    public void mainScreenAndFloatingWindowStart() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.drawer_layout));
        assertNotNull(activity.findViewById(R.id.webview));
        assertEquals("Resgate Codiguin", activity.getSupportActionBar().getTitle());

        // Creating the service alone runs onCreate, which adds the overlay view.
        FloatingDiguin diguin = Robolectric.buildService(FloatingDiguin.class).create().get();
        assertTrue(overlays(diguin.windowManager).contains(diguin.overlayView));
    }
}
