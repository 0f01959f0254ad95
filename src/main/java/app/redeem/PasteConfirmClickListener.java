/*
 * Handles the main button in two modes, chosen by diguin.active. In paste mode it switches the
 * overlay flags, restarts the start service and, 150 ms later, fills the code field from the saved
 * copia preference or the clipboard. Otherwise it submits the typed code through processCode, or
 * marks an empty field as invalid.
 */
package app.redeem;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.mfmobile.resgatecodiguin.FloatingDiguin;
import com.mfmobile.resgatecodiguin.R;
import com.mfmobile.resgatecodiguin.start;

public class PasteConfirmClickListener implements View.OnClickListener {
    public final FloatingDiguin diguin;
    public PasteConfirmClickListener(FloatingDiguin floatingDiguin) {
        this.diguin = floatingDiguin;
    }

    public void onClick(View view) {
        try {
            this.diguin.codeEdit.setError(null);
            String code = this.diguin.codeEdit.getText().toString();
            if (this.diguin.active) {
                this.diguin.layoutParams.flags = 262176;
                this.diguin.windowManager.updateViewLayout(this.diguin.overlayView, this.diguin.layoutParams);
                // Stopped and then started, so the start service is restarted even if it was
                // already running.
                this.diguin.stopService(new Intent(this.diguin.context, start.class));
                this.diguin.startService(new Intent(this.diguin.context, start.class));
                Log.d("FOCO", "FOCO EDITEX");
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    public void run() {
                        try {
                            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(PasteConfirmClickListener.this.diguin.context);
                            // Prefer the saved copy, else read the clipboard
                            String clipboardText = defaultSharedPreferences.contains("copia")
                                    ? defaultSharedPreferences.getString("copia", "")
                                    : FloatingDiguin.getClipboardText(PasteConfirmClickListener.this.diguin.context);
                            // setText fires CodeTextWatcher, which clears active for non-empty
                            // text and shows setconfir; the next line then replaces that label
                            // with confirmar. Example: pasting ABCD1234 leaves active false, so
                            // the next tap submits it.
                            PasteConfirmClickListener.this.diguin.codeEdit.setText(clipboardText.trim());
                            FloatingDiguin floatingDiguin = PasteConfirmClickListener.this.diguin;
                            floatingDiguin.regastarButton.setText(floatingDiguin.getString(R.string.confirmar));
                        } catch (Exception e) {
                            Log.d("FOCO", "ERROR COLAR " + e.toString());
                            FloatingDiguin floatingDiguin = PasteConfirmClickListener.this.diguin;
                            floatingDiguin.regastarButton.setText(floatingDiguin.getString(R.string.confirmar));
                        }
                    }
                }, 150);
                return;
            }
            Log.d("FOCO", "COLAR OFF");
            if (code.length() > 0) {
                // The button stays unclickable while processCode runs. CodeTextWatcher makes it
                // clickable again on the next edit that leaves 1 to 12 characters.
                this.diguin.regastarButton.setClickable(false);
                this.diguin.codeEdit.setError(null);
                this.diguin.regastarButton.setText("Aguarde..");
                this.diguin.processCode(code);
                return;
            }
            this.diguin.codeEdit.setError(this.diguin.getString(R.string.codigoinvalido));
        } catch (Exception e) {
            // Unexpected exceptions appear as a short toast showing the exception text.
            Toast.makeText(this.diguin, e.toString(), 0).show();
        }
    }
}
