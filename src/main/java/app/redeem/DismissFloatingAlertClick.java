/*
 * Dialog button listener that only dismisses the dialog it belongs to.
 */
package app.redeem;

import android.content.DialogInterface;

import com.mfmobile.resgatecodiguin.FloatingDiguin;

public class DismissFloatingAlertClick implements DialogInterface.OnClickListener {
    /**
     * The FloatingDiguin argument is neither stored nor used.
     */
    public DismissFloatingAlertClick(FloatingDiguin floatingDiguin) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
