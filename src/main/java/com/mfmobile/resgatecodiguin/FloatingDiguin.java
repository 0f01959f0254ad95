/*
 * Runs the code-entry overlay as a started service. onCreate inflates the layout, attaches it to
 * the window manager as an overlay window, and wires the field, the button and the X view to the
 * app.redeem listeners, which reach back through this service's public fields. A code goes out
 * through processCode as a POST on the service's Volley queue, and both listeners of that request
 * end in showAnswer. The view stays attached from onCreate until onDestroy removes it.
 */
package com.mfmobile.resgatecodiguin;

import android.app.AlertDialog;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import app.redeem.ClipboardCheckTask;
import app.redeem.CodeTextWatcher;
import app.redeem.DismissFloatingDialogClick;
import app.redeem.EditFocusClickListener;
import app.redeem.FloatingCloseLongClickListener;
import app.redeem.FloatingDragListener;
import app.redeem.FloatingWindowTouchListener;
import app.redeem.PasteConfirmClickListener;
import app.redeem.RedeemErrorListener;
import app.redeem.RedeemResponseListener;
import app.redeem.StartFloatingClickListener;

// The floating window over other apps, where a code is typed or pasted and sent to be redeemed.
public class FloatingDiguin extends Service {
    public Context context;
    public boolean active;
    public WindowManager windowManager;
    /**
     * Kept as a field so listeners can read and change the live window's position and flags after
     * addView.
     */
    public WindowManager.LayoutParams layoutParams;
    public View overlayView;
    public EditText codeEdit;
    public Button regastarButton;
    /**
     * Created after addView, so processCode can only run once onCreate has finished.
     */
    public RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        overlayView = LayoutInflater.from(this).inflate(R.layout.floating_diguin, null);
        // Wrap-content size and a translucent format mean only the inflated layout covers the
        // screen. The type comes from windowType, so the window is an overlay on every SDK.
        // FloatingIcon uses the same flags value.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, windowType(), 262152, PixelFormat.TRANSLUCENT);
        // With top-start gravity, layoutParams.x and y are offsets from the top-left corner, and
        // the drag listeners change them.
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        codeEdit = overlayView.findViewById(R.id.codeEdit);
        regastarButton = overlayView.findViewById(R.id.regastarButton);
        View fecharButton = overlayView.findViewById(R.id.fecharButton);
        codeEdit.addTextChangedListener(new CodeTextWatcher(this));
        codeEdit.setOnClickListener(new EditFocusClickListener(this));
        regastarButton.setOnClickListener(new PasteConfirmClickListener(this));
        overlayView.setOnTouchListener(new FloatingWindowTouchListener(this));
        fecharButton.setOnTouchListener(new FloatingDragListener(this));
        fecharButton.setOnClickListener(new StartFloatingClickListener(this));
        fecharButton.setOnLongClickListener(new FloatingCloseLongClickListener(this));
        // Adding an overlay window needs the draw-over-apps permission, or addView throws.
        // MainActivity only starts this service when its ready flag holds.
        windowManager.addView(overlayView, layoutParams);
        requestQueue = Volley.newRequestQueue(this);
        // Called with run(), so it executes right away on this thread, after the view, the
        // listeners and the queue are all in place.
        new ClipboardCheckTask(this).run();
    }

    @Override
    public void onDestroy() {
        // Detaches the overlay; otherwise the window would stay on screen after the service is
        // gone.
        windowManager.removeView(overlayView);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    /**
     * From Android O on, apps can't use TYPE_PHONE for overlays, so TYPE_APPLICATION_OVERLAY is
     * chosen there. FloatingIcon and the answer dialog use the same type.
     */
    public static int windowType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
    }

    /**
     * With no primary clip this gives an empty string. Otherwise it gives the first item coerced
     * to text, so a plain clip "XYZ789" gives "XYZ789".
     */
    public static String getClipboardText(Context context) {
        ClipData clip = ((ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE)).getPrimaryClip();
        return clip == null ? "" : clip.getItemAt(0).coerceToText(context).toString();
    }

    // Sends the code to be redeemed; the answer comes to showAnswer.
    public void processCode(final String code) {
        // The url is the servidor string with resgatar appended, so servidor must end in a slash.
        // The anonymous subclass sends the code as the form field codigo.
        requestQueue.add(new StringRequest(Request.Method.POST, getString(R.string.servidor) + "resgatar",
                new RedeemResponseListener(this), new RedeemErrorListener(this)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("codigo", code);
                return params;
            }
        });
    }

    // Shows the server's answer over other apps and lets the next code be sent.
    public void showAnswer(String message) {
        // Undoes the unclickable, waiting state the button has while a request runs. The tests
        // show this happens on both the success path and the error path.
        regastarButton.setClickable(true);
        regastarButton.setText(getString(R.string.confirmar));
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle(getString(R.string.aviso));
        dialog.setMessage(message);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", new DismissFloatingDialogClick(this));
        // A service has no activity window token, so the dialog also gets the overlay type;
        // without it, show() from a service context fails.
        dialog.getWindow().setType(windowType());
        dialog.show();
    }
}
