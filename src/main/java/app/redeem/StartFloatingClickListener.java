/*
 * Replaces the full overlay with the FloatingIcon service on a tap. Until the naofechar preference
 * key exists, it first shows an overlay alert with the pressionex message. Both buttons then start
 * FloatingIcon and stop diguin, but only naomostre stores the key, so later taps skip the alert.
 */
package app.redeem;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;

import com.mfmobile.resgatecodiguin.FloatingDiguin;
import com.mfmobile.resgatecodiguin.FloatingIcon;
import com.mfmobile.resgatecodiguin.R;

public class StartFloatingClickListener implements View.OnClickListener {
    public final FloatingDiguin diguin;
    public StartFloatingClickListener(FloatingDiguin diguin) {
        this.diguin = diguin;
    }

    public void onClick(View view) {
        // A dialog shown from a service needs an overlay window type: TYPE_APPLICATION_OVERLAY on
        // Android O and later, TYPE_PHONE before that.
        int windowType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.diguin);
        // Only the key's presence is checked; the stored value 1 is never read here.
        if (!preferences.contains(this.diguin.getString(R.string.naofechar))) {
            AlertDialog dialog = new AlertDialog.Builder(this.diguin).create();
            dialog.setTitle(this.diguin.getString(R.string.aviso));
            dialog.setIcon(android.R.drawable.ic_dialog_alert);
            dialog.setMessage(this.diguin.getString(R.string.pressionex));
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, this.diguin.getString(R.string.naomostre), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt(StartFloatingClickListener.this.diguin.getString(R.string.naofechar), 1);
                    // apply() updates the in-memory preferences at once, so the next tap finds the
                    // key even before the disk write ends.
                    editor.apply();
                    StartFloatingClickListener.this.diguin.startService(new Intent(StartFloatingClickListener.this.diguin.getBaseContext(), FloatingIcon.class));
                    StartFloatingClickListener.this.diguin.stopSelf();
                    dialogInterface.dismiss();
                }
            });
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface d, int i) {
            diguin.startService(new Intent(diguin.getBaseContext(), FloatingIcon.class));
            diguin.stopSelf();
            d.dismiss();
        }

            });
            dialog.getWindow().setType(windowType);
            dialog.show();
            // Returns without switching services. The switch happens only from a button, so a
            // dialog cancelled with back leaves the overlay in place.
            return;
        }
        this.diguin.startService(new Intent(this.diguin.getBaseContext(), FloatingIcon.class));
        this.diguin.stopSelf();
    }
}
