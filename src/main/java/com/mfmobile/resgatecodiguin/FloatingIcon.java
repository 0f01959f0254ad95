/*
 * Builds the icon in code without a layout and attaches it with FloatingDiguin's window type and
 * the same flags value and gravity. The tap handler starts the code window before stopSelf, and
 * onDestroy removes the icon, so the two overlays swap places.
 */
package com.mfmobile.resgatecodiguin;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

// The minimized floating window: a small icon over other apps; a tap opens the window again.
public class FloatingIcon extends Service {
    public WindowManager windowManager;
    public ImageView iconView;

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        iconView = new ImageView(this);
        iconView.setImageResource(R.drawable.icone);
        iconView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startService(new Intent(FloatingIcon.this, FloatingDiguin.class));
                // stopSelf leads to onDestroy, which removes the icon; the code window comes up
                // through its own onCreate.
                stopSelf();
            }
        });
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                FloatingDiguin.windowType(), 262152, PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        windowManager.addView(iconView, layoutParams);
    }

    @Override
    public void onDestroy() {
        // Without this, the icon window would stay on screen after the service stops.
        windowManager.removeView(iconView);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
