/*
 * Robolectric checks of the main screen against RedeemServer. Each test starts MainActivity
 * through start, which also clears the static remote config and pops the review screen the
 * activity opens. It then drives the version check, the history drawer, the review flow or the
 * open button. Volley answers arrive from its own threads, so the tests wait with waitUntil for a
 * dialog, a field or loadingState to change.
 */
package com.mfmobile.resgatecodiguin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewResultReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.redeem.HistoryResponseListener;
import app.redeem.ReviewNoopListener;

public class MainActivityTest extends ServerTest {
    private MainActivity activity;

    private MainActivity start() {
        // remoteConfig is static and could keep a value from an earlier test, which would let
        // sameVersionShowsNoDialog's wait pass at once.
        MainActivity.remoteConfig = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).getNextStartedActivity(); // the review request's screen, see reviewFlowReachesNoopListener
        return activity;
    }

    /**
     * Sets the version and force flag the server answers with before starting, then waits for the
     * dialog that answer brings.
     */
    private AlertDialog updateDialog(int version, int force) throws InterruptedException {
        server.version = version;
        server.force = force;
        start();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles so the work the click posts, such as dismissing or finishing, is done before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void forcedUpdateOpensUrlAndFinishes() throws Exception {
        // Version 29 with force 1 gives a dialog that can't be cancelled; its positive button
        // opens the url and finishes the activity.
        AlertDialog dialog = updateDialog(29, 1);
        assertFalse(shadowOf(dialog).isCancelable());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost:8080/", view.getDataString());
        assertTrue(activity.isFinishing());
        // The same version answer filled both static config fields.
        assertEquals("config", MainActivity.remoteConfig);
        assertEquals("extra", MainActivity.remoteConfigExtra);
    }

    @Test
    public void optionalUpdateCanBeCancelledOrOpened() throws Exception {
        AlertDialog dialog = updateDialog(29, 0);
        // Cancelling closes the dialog and starts no activity. The positive button still works on
        // the closed dialog, opening the url without finishing the activity.
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("http://localhost:8080/", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        // With ServerTest's default of 28, the answer arrives, shown by remoteConfig being filled,
        // but no dialog appears.
        start();
        waitUntil(() -> MainActivity.remoteConfig != null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void historyEntryShowsReceivedCodes() throws Exception {
        server.codes.add("ABC123");
        start();
        View entry = activity.findViewById(R.id.historicoEntry);
        // The home item opens the drawer, which makes the history entry visible.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        // The click sets loadingState to 1 at once; the answer sets it back to 0.
        assertEquals(1, activity.loadingState);
        waitUntil(() -> activity.loadingState == 0);
        WebView webView = activity.findViewById(R.id.webview);
        // The page is loaded with a base URL and lists each server code as an li item.
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("<li>ABC123</li>"));
        assertEquals("Histórico", activity.getSupportActionBar().getTitle());
        // After loading, the title changes and the drawer closes, hiding the entry.
        assertEquals(View.GONE, entry.getVisibility());
    }

    @Test
    public void historyErrorsShowToast() throws Exception {
        start();
        // A body of "curto" is treated as an error and shows the error toast.
        new HistoryResponseListener(activity).onResponse("curto");
        assertEquals(activity.getString(R.string.aconteceuerro), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // A failed request gives the same toast and still resets loadingState.
        server.stop();
        activity.findViewById(R.id.historicoEntry).performClick();
        waitUntil(() -> activity.loadingState == 0);
        assertEquals(activity.getString(R.string.aconteceuerro), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reviewFlowReachesNoopListener() {
        // Built directly rather than through start, because the review screen's intent is what
        // this test reads.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), intent.getComponent().getClassName());
        ReviewResultReceiver receiver = intent.getParcelableExtra("result_receiver");
        // The flow's task stays unfinished until the review screen returns a result.
        assertFalse(receiver.completer.getTask().isSuccessful());
        PlayCoreDialogWrapperActivity review = Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, intent).setup().get();
        assertEquals(0, shadowOf(review).getLastIntentSenderRequest().requestCode);
        // An OK result for request code 0 completes the task, whose listeners then include
        // ReviewNoopListener.INSTANCE.
        shadowOf(review).callOnActivityResult(0, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(receiver.completer.getTask().isSuccessful());
        assertTrue(receiver.completer.getTask().listeners.contains(ReviewNoopListener.INSTANCE));
    }

    @Test
    public void buttonOpensOverlaySettingsUntilPermittedThenStartsWindow() {
        start();
        View button = activity.findViewById(R.id.abrirButton);
        // Without the overlay permission, the click opens this package's entry on the permission
        // screen.
        button.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:com.mfmobile.resgatecodiguin", settings.getDataString());
        ShadowSettings.setCanDrawOverlays(true);
        // After four seconds of looper time, the activity's posted work has seen the new
        // permission and set ready.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(activity.ready);
        // With ready set, the same button now starts FloatingDiguin.
        button.performClick();
        assertEquals(FloatingDiguin.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }
}
