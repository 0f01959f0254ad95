package app.redeem;

import android.content.Context;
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
        if (System.currentTimeMillis() - this.startTime <= 300) {
            return false;
        }
        FloatingDiguin floatingDiguin = this.diguin;
        View overlayView = floatingDiguin.overlayView;
        int rawX = (int) motionEvent.getRawX();
        int rawY = (int) motionEvent.getRawY();
        Rect rect = new Rect();
        int[] location = new int[2];
        overlayView.getDrawingRect(rect);
        overlayView.getLocationOnScreen(location);
        rect.offset(location[0], location[1]);
        if (rect.contains(rawX, rawY)) {
            Log.d("FOCO", "dentro");
        } else {
            // Touch outside the overlay: make it unfocusable and hide the keyboard
            Log.d("FOCO", "fora");
            FloatingDiguin floatingDiguin2 = this.diguin;
            WindowManager.LayoutParams layoutParams = floatingDiguin2.layoutParams;
            layoutParams.flags = 262152;
            floatingDiguin2.windowManager.updateViewLayout(floatingDiguin2.overlayView, layoutParams);
            FloatingDiguin floatingDiguin3 = this.diguin;
            Context context = floatingDiguin3.context;
            View view2 = floatingDiguin3.codeEdit;
            if (view2 != null) {
                ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(view2.getWindowToken(), 0);
            }
        }
        switch (motionEvent.getAction()) {
            case 0:
                WindowManager.LayoutParams layoutParams2 = this.diguin.layoutParams;
                this.startWindowX = layoutParams2.x;
                this.startWindowY = layoutParams2.y;
                this.startRawX = motionEvent.getRawX();
                this.startRawY = motionEvent.getRawY();
                break;
            case 2:
                this.diguin.layoutParams.x = this.startWindowX + ((int) (motionEvent.getRawX() - this.startRawX));
                this.diguin.layoutParams.y = this.startWindowY + ((int) (motionEvent.getRawY() - this.startRawY));
                FloatingDiguin floatingDiguin4 = this.diguin;
                floatingDiguin4.windowManager.updateViewLayout(floatingDiguin4.overlayView, floatingDiguin4.layoutParams);
                break;
        }
        return false;
    }
}
