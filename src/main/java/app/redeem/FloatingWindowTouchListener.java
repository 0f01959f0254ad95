/*
 * Adds outside-touch handling to the same drag logic as FloatingDragListener. Every event first
 * tests whether its raw screen point lies within the overlay view. If it does not, the window gets
 * a different flags value and the keyboard is hidden. The drag then continues from the same event,
 * with the start fields shared between DOWN and later MOVE events.
 */
package app.redeem;

import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.mfmobile.resgatecodiguin.FloatingDiguin;

public class FloatingWindowTouchListener implements View.OnTouchListener {
    public int startWindowX;
    public int startWindowY;
    public float startRawX;
    public float startRawY;
    public final FloatingDiguin diguin;
    public long startTime;

    public FloatingWindowTouchListener(FloatingDiguin floatingDiguin) {
        this.diguin = floatingDiguin;
        this.startTime = System.currentTimeMillis();
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Events within 300 ms of construction are dropped before either step runs.
        if (System.currentTimeMillis() - this.startTime <= 300) {
            return false;
        }
        View overlayView = this.diguin.overlayView;
        int rawX = (int) motionEvent.getRawX();
        int rawY = (int) motionEvent.getRawY();
        Rect rect = new Rect();
        int[] location = new int[2];
        // The local drawing bounds, shifted by the view's screen location, give its on-screen
        // rect. Example: location (40, 200) with bounds 0,0 to 300,150 yields 40,200 to 340,350,
        // so a touch at (500, 220) counts as outside.
        overlayView.getDrawingRect(rect);
        overlayView.getLocationOnScreen(location);
        rect.offset(location[0], location[1]);
        if (rect.contains(rawX, rawY)) {
            Log.d("FOCO", "dentro");
        } else {
            // Touch outside the overlay: make it unfocusable and hide the keyboard
            Log.d("FOCO", "fora");
            // This value differs from the one EditFocusClickListener and PasteConfirmClickListener
            // set, and updateViewLayout applies it at once.
            this.diguin.layoutParams.flags = 262152;
            this.diguin.windowManager.updateViewLayout(this.diguin.overlayView, this.diguin.layoutParams);
            // The keyboard is hidden only once the code field exists, because its window token is
            // needed.
            if (this.diguin.codeEdit != null) {
                ((InputMethodManager) this.diguin.context.getSystemService("input_method")).hideSoftInputFromWindow(this.diguin.codeEdit.getWindowToken(), 0);
            }
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                WindowManager.LayoutParams layoutParams = this.diguin.layoutParams;
                this.startWindowX = layoutParams.x;
                this.startWindowY = layoutParams.y;
                this.startRawX = motionEvent.getRawX();
                this.startRawY = motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                this.diguin.layoutParams.x = this.startWindowX + ((int) (motionEvent.getRawX() - this.startRawX));
                this.diguin.layoutParams.y = this.startWindowY + ((int) (motionEvent.getRawY() - this.startRawY));
                this.diguin.windowManager.updateViewLayout(this.diguin.overlayView, this.diguin.layoutParams);
                break;
        }
        return false;
    }
}
