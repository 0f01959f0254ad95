/*
 * Dismisses its dialog when the button is pressed and does nothing else; the constructor ignores
 * its listener argument.
 */
package app.redeem;

import android.content.DialogInterface;

public class DismissUpdateDialogClick implements DialogInterface.OnClickListener {
    public DismissUpdateDialogClick(VersionCheckResponseListener listener) { }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
