/*
 * A long press on the overlay opens an alert that offers to minimize or close. Minimize starts the
 * FloatingIcon service and stops diguin. Close stops FloatingIcon and then diguin itself. Either
 * choice ends this service.
 */
package app.redeem;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.mfmobile.resgatecodiguin.FloatingDiguin;
import com.mfmobile.resgatecodiguin.FloatingIcon;
import com.mfmobile.resgatecodiguin.R;

public class FloatingCloseLongClickListener implements View.OnLongClickListener {
    public final FloatingDiguin diguin;
    public FloatingCloseLongClickListener(FloatingDiguin floatingDiguin) {
        this.diguin = floatingDiguin;
    }

    public boolean onLongClick(View view) {
        // A dialog raised from a service needs an overlay window type: TYPE_APPLICATION_OVERLAY on
        // Android O and later, TYPE_PHONE before that.
        int windowType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        AlertDialog dialog = new AlertDialog.Builder(this.diguin).create();
        dialog.setTitle(this.diguin.getString(R.string.aviso));
        dialog.setIcon(android.R.drawable.ic_dialog_alert);
        dialog.setMessage(this.diguin.getString(R.string.fecharouminimizar));
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, this.diguin.getString(R.string.minizimizar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                FloatingCloseLongClickListener.this.diguin.startService(new Intent(FloatingCloseLongClickListener.this.diguin.getBaseContext(), FloatingIcon.class));
                FloatingCloseLongClickListener.this.diguin.stopSelf();
            }
        });
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, this.diguin.getString(R.string.fechara), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                try {
                    // A failure to stop FloatingIcon is ignored, so stopSelf below still runs.
                    FloatingCloseLongClickListener.this.diguin.stopService(new Intent(FloatingCloseLongClickListener.this.diguin, FloatingIcon.class));
                } catch (Exception e) {
                }
                FloatingCloseLongClickListener.this.diguin.stopSelf();
            }
        });
        // Must be set before show(), because show() adds the dialog's window with whatever type it
        // has at that moment.
        dialog.getWindow().setType(windowType);
        dialog.show();
        // Returning false leaves the long press unconsumed, so a click listener on the same view
        // can still fire when the finger lifts.
        return false;
    }
}
