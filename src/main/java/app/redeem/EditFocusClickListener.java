/*
 * On a tap, writes a new flags value into the overlay's layout params, pushes it to the window
 * manager, then forces the soft keyboard to toggle.
 */
package app.redeem;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mfmobile.resgatecodiguin.FloatingDiguin;

public class EditFocusClickListener implements View.OnClickListener {
    public final FloatingDiguin diguin;

    public EditFocusClickListener(FloatingDiguin floatingDiguin) {
        this.diguin = floatingDiguin;
    }

    public void onClick(View view) {
        // PasteConfirmClickListener sets this same value in paste mode, and
        // FloatingWindowTouchListener replaces it with 262152 when a touch lands outside the
        // overlay.
        this.diguin.layoutParams.flags = 262176;
        this.diguin.windowManager.updateViewLayout(this.diguin.overlayView, this.diguin.layoutParams);
        // Posted 50 ms later on the main looper, so the keyboard request runs after
        // updateViewLayout has returned.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                Log.d("FOCO", "FOCO EDITEX");
                ((InputMethodManager) EditFocusClickListener.this.diguin.getSystemService("input_method")).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }, 50);
    }
}
