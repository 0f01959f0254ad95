package app.redeem;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.mfmobile.resgatecodiguin.FloatingDiguin;

public class EditFocusClickListener implements View.OnClickListener {
    public final FloatingDiguin diguin;

    public EditFocusClickListener(FloatingDiguin floatingDiguin) {
        this.diguin = floatingDiguin;
    }

    public void onClick(View view) {
        FloatingDiguin floatingDiguin = this.diguin;
        WindowManager.LayoutParams layoutParams = floatingDiguin.layoutParams;
        layoutParams.flags = 262176;
        floatingDiguin.windowManager.updateViewLayout(floatingDiguin.overlayView, layoutParams);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                Log.d("FOCO", "FOCO EDITEX");
                int value = FloatingDiguin.ZERO_VALUE;
                ((InputMethodManager) EditFocusClickListener.this.diguin.getSystemService("input_method")).toggleSoftInput(2, 1);
            }
        }, 50);
    }
}
