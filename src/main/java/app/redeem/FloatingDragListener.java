/*
 * Drags the overlay window. ACTION_DOWN records the window position and the raw pointer position.
 * Each ACTION_MOVE sets the window to that start position plus the pointer's travel, then pushes
 * the layout to the window manager.
 */
package app.redeem;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.mfmobile.resgatecodiguin.FloatingDiguin;

public class FloatingDragListener implements View.OnTouchListener {
    public int startWindowX;
    public int startWindowY;
    public float startRawX;
    public float startRawY;
    public final FloatingDiguin diguin;
    public long startTime;

    public FloatingDragListener(FloatingDiguin diguin) {
        this.diguin = diguin;
        startTime = System.currentTimeMillis();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Touches within 300 ms of this listener's construction are ignored entirely.
        if (System.currentTimeMillis() - startTime <= 300) {
            return false;
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                WindowManager.LayoutParams layoutParams = diguin.layoutParams;
                startWindowX = layoutParams.x;
                startWindowY = layoutParams.y;
                startRawX = motionEvent.getRawX();
                startRawY = motionEvent.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Example: window x 100 and pointer down at raw x 50, then moved to 80, gives x
                // 130.
                diguin.layoutParams.x = startWindowX + (int) (motionEvent.getRawX() - startRawX);
                diguin.layoutParams.y = startWindowY + (int) (motionEvent.getRawY() - startRawY);
                diguin.windowManager.updateViewLayout(diguin.overlayView, diguin.layoutParams);
                break;
        }
        // Never consumes the event, so the view's own touch handling still runs and decides
        // whether later MOVE events keep arriving.
        return false;
    }
}
