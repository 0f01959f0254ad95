/*
 * Robolectric checks of the code window and the icon. Each test creates FloatingDiguin with a
 * chosen clipboard through open, drives it through its public fields, views and dialogs, and reads
 * the results from shadows of the application, window manager, dialogs and preferences. Redeem
 * requests reach the RedeemServer from ServerTest over real HTTP, so those tests use waitUntil
 * rather than only idling the looper. Robolectric only records started services, so a test either
 * reads the next recorded one or builds and runs it itself, as the paste test does with start.
 */
package com.mfmobile.resgatecodiguin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

public class FloatingDiguinTest extends ServerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Null leaves the clipboard untouched, which in a fresh test means no clip at all.
     */
    private FloatingDiguin open(String clipboard) {
        if (clipboard != null) {
            ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", clipboard));
        }
        // Only create runs, so onCreate, including its clipboard check, has finished when the
        // service is returned.
        return Robolectric.buildService(FloatingDiguin.class).create().get();
    }

    private String nextStartedService() {
        // Takes the next recorded startService intent off the queue, so two calls in one test see
        // two starts in order.
        return shadowOf(app).getNextStartedService().getComponent().getClassName();
    }

    private static AlertDialog clickDialog(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Idling runs the work the click posts on the main looper, such as the dialog's dismissal,
        // before the test looks at the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static void touch(View view, int action, float x, float y) {
        // Dispatches straight to the view, so its touch listener gets the event as if it came from
        // the window; down and event times are 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void overlayOpensOverOtherAppsAndClosesOnDestroy() {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "ABC123"));
        ServiceController<FloatingDiguin> controller = Robolectric.buildService(FloatingDiguin.class).create();
        FloatingDiguin diguin = controller.get();
        assertEquals(2038, diguin.layoutParams.type);
        // Adding a view may set FLAG_HARDWARE_ACCELERATED on the same params object, so that flag
        // is masked off before comparing with the flags onCreate passed.
        assertEquals(262152, diguin.layoutParams.flags & ~WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        assertTrue(overlays(diguin.windowManager).contains(diguin.overlayView));
        assertEquals("Colar", diguin.regastarButton.getText().toString());
        // A six-character clip counts as a code to paste, so the button reads Colar and active is
        // true.
        assertTrue(diguin.active);
        controller.destroy();
        assertFalse(overlays(diguin.windowManager).contains(diguin.overlayView));
    }

    @Test
    public void longOrMissingClipboardTextGivesConfirmar() {
        // A 30-character clip and no clip both give Confirmar with active false.
        for (String clipboard : new String[] {"ABCDEFGHIJKLMNOPQRSTUVWXYZ0123", null}) {
            FloatingDiguin diguin = open(clipboard);
            assertEquals("Confirmar", diguin.regastarButton.getText().toString());
            assertFalse(diguin.active);
            ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).clearPrimaryClip();
        }
    }

    @Test
    public void typingChecksLength() {
        FloatingDiguin diguin = open(null);
        // Thirteen characters set the too-long error on the field.
        diguin.codeEdit.setText("ABCDEFGHIJKLM");
        assertEquals("Código muito grande", diguin.codeEdit.getError().toString());
        diguin.codeEdit.setText("ABC");
        assertFalse(diguin.active);
        // A three-letter code leaves active false; only an empty field turns it true and brings
        // Colar back.
        diguin.codeEdit.setText("");
        assertTrue(diguin.active);
        assertEquals("Colar", diguin.regastarButton.getText().toString());
    }

    @Test
    public void pasteFillsFieldFromClipboard() {
        FloatingDiguin diguin = open("XYZ789");
        // With Colar showing, the click starts the start service instead of sending, so the test
        // runs that service itself.
        diguin.regastarButton.performClick();
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(start.class.getName(), intent.getComponent().getClassName());
        // startCommand(0, 1) calls onStartCommand with flags 0 and start id 1, which saves the
        // clip under copia.
        Robolectric.buildService(start.class, intent).create().startCommand(0, 1);
        assertEquals("XYZ789", PreferenceManager.getDefaultSharedPreferences(app).getString("copia", null));
        // The field fills only after a delay, so 150 ms of looper time run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals("XYZ789", diguin.codeEdit.getText().toString());
    }

    @Test
    public void redeemShowsEachAnswerAndServerKeepsCodes() throws Exception {
        FloatingDiguin diguin = open(null);
        for (String code : new String[] {"ABC123", "XYZ789"}) {
            diguin.codeEdit.setText(code);
            diguin.regastarButton.performClick();
            // While the request runs, the button reads Aguarde.. and can't be clicked, which
            // blocks a second send.
            assertEquals("Aguarde..", diguin.regastarButton.getText().toString());
            assertFalse(diguin.regastarButton.isClickable());
            waitUntil(() -> diguin.regastarButton.isClickable());
            // The server answers each code with a message naming it, and showAnswer puts that
            // message in the dialog.
            assertEquals("Código " + code + " recebido", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            assertEquals("Confirmar", diguin.regastarButton.getText().toString());
            clickDialog(AlertDialog.BUTTON_POSITIVE);
            assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        }
        // The server kept both codes in the order they were sent.
        assertEquals(List.of("ABC123", "XYZ789"), server.codes);
    }

    @Test
    public void redeemRefusesEmptyFieldAndReportsStoppedServer() throws Exception {
        FloatingDiguin diguin = open(null);
        // An empty field is refused on the device with Código inválido, before any request is
        // made.
        diguin.regastarButton.performClick();
        assertEquals("Código inválido", diguin.codeEdit.getError().toString());
        // With the server stopped, the request fails and RedeemErrorListener shows aconteceuerro.
        server.stop();
        diguin.codeEdit.setText("ABC123");
        diguin.regastarButton.performClick();
        waitUntil(() -> diguin.regastarButton.isClickable());
        assertEquals(app.getString(R.string.aconteceuerro), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void tapOnFieldMakesWindowFocusableWithKeyboard() {
        FloatingDiguin diguin = open(null);
        diguin.codeEdit.performClick();
        // The field's click moves the window flags from 262152 to 262176, which the test name ties
        // to making the window focusable.
        assertEquals(262176, diguin.layoutParams.flags);
        // The keyboard shows only after a short delay, so 50 ms of looper time run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    @Test
    public void dragMovesWindowAndTouchOutsideDropsFocus() throws Exception {
        FloatingDiguin diguin = open(null);
        diguin.codeEdit.performClick();
        // Waits 350 ms of wall time, not looper time, between the focusing click and the first
        // touch.
        Thread.sleep(350);
        touch(diguin.overlayView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(diguin.overlayView, MotionEvent.ACTION_MOVE, 60, 40);
        // The window moves by the pointer's travel: a down at 10,10 and a move to 60,40 give x 50
        // and y 30.
        assertEquals(50, diguin.layoutParams.x);
        assertEquals(30, diguin.layoutParams.y);
        // Dragging keeps the focusable flags.
        assertEquals(262176, diguin.layoutParams.flags);
        touch(diguin.overlayView, MotionEvent.ACTION_OUTSIDE, 5000, 5000);
        // A touch outside the window sets the flags back to 262152.
        assertEquals(262152, diguin.layoutParams.flags);
        View x = diguin.overlayView.findViewById(R.id.fecharButton);
        touch(x, MotionEvent.ACTION_DOWN, 0, 0);
        touch(x, MotionEvent.ACTION_MOVE, 20, 20);
        // Dragging the X from 0,0 to 20,20 adds 20 to each coordinate, moving the window from
        // 50,30 to 70,50.
        assertEquals(70, diguin.layoutParams.x);
        assertEquals(50, diguin.layoutParams.y);
    }

    @Test
    public void xTapShowsNoticeUntilDontShowAgainThenMinimizes() {
        FloatingDiguin diguin = open(null);
        diguin.overlayView.findViewById(R.id.fecharButton).performClick();
        // The first tap on X shows the pressionex notice. Its negative button saves naofechar,
        // starts the icon and stops the window.
        AlertDialog notice = clickDialog(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(app.getString(R.string.pressionex), shadowOf(notice).getMessage().toString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).contains("naofechar"));
        assertEquals(FloatingIcon.class.getName(), nextStartedService());
        assertTrue(shadowOf(diguin).isStoppedBySelf());

        FloatingDiguin again = open(null);
        again.overlayView.findViewById(R.id.fecharButton).performClick();
        // With naofechar saved, no new dialog appears: the latest dialog is still the first
        // notice, and the tap minimizes at once.
        assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(FloatingIcon.class.getName(), nextStartedService());
        assertTrue(shadowOf(again).isStoppedBySelf());
    }

    @Test
    public void xLongPressMinimizesOrCloses() {
        FloatingDiguin diguin = open(null);
        diguin.overlayView.findViewById(R.id.fecharButton).performLongClick();
        // On the long-press dialog, the negative button minimizes to the icon.
        clickDialog(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(FloatingIcon.class.getName(), nextStartedService());
        assertTrue(shadowOf(diguin).isStoppedBySelf());

        FloatingDiguin other = open(null);
        other.overlayView.findViewById(R.id.fecharButton).performLongClick();
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        // The positive button stops FloatingIcon as well as this window, closing both.
        assertEquals(FloatingIcon.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(shadowOf(other).isStoppedBySelf());
    }

    @Test
    public void iconReopensWindowAndLeavesOnDestroy() {
        ServiceController<FloatingIcon> controller = Robolectric.buildService(FloatingIcon.class).create();
        FloatingIcon icon = controller.get();
        assertTrue(overlays(icon.windowManager).contains(icon.iconView));
        assertNotNull(icon.iconView.getDrawable());
        // The tap starts the code window and stops the icon; destroy then removes the icon from
        // the window manager.
        icon.iconView.performClick();
        assertEquals(FloatingDiguin.class.getName(), nextStartedService());
        assertTrue(shadowOf(icon).isStoppedBySelf());
        controller.destroy();
        assertFalse(overlays(icon.windowManager).contains(icon.iconView));
    }
}
