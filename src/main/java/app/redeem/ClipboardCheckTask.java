/*
 * Checks the primary clip each time it runs and sets diguin.active and the regastarButton label. A
 * short text clip turns on the paste mode that PasteConfirmClickListener acts on; anything else
 * leaves it off.
 */
package app.redeem;

import android.content.ClipboardManager;

import com.mfmobile.resgatecodiguin.FloatingDiguin;
import com.mfmobile.resgatecodiguin.R;

public class ClipboardCheckTask implements Runnable {
    public final FloatingDiguin diguin;
    public ClipboardCheckTask(FloatingDiguin floatingDiguin) {
        this.diguin = floatingDiguin;
    }

    public void run() {
        try {
            // Cleared first, so a clip with neither text type skips both branches and leaves
            // active false with the label untouched.
            this.diguin.active = false;
            ClipboardManager clipboardManager = (ClipboardManager) this.diguin.getSystemService("clipboard");
            if (clipboardManager.getPrimaryClipDescription().hasMimeType("text/html") || clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                String text = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                // Only lengths 1 to 29 are accepted. A 6-character clip sets active and shows col,
                // while an empty or 30-character clip shows confirmar again.
                if (text.length() <= 0 || text.length() >= 30) {
                    this.diguin.regastarButton.setText(this.diguin.getString(R.string.confirmar));
                    this.diguin.active = false;
                    return;
                }
                this.diguin.regastarButton.setText(this.diguin.getString(R.string.col));
                this.diguin.active = true;
            }
        } catch (Exception e) {
            // Any exception while reading the clip falls back to the same state as a rejected
            // length.
            this.diguin.active = false;
            this.diguin.regastarButton.setText(this.diguin.getString(R.string.confirmar));
        }
    }
}
