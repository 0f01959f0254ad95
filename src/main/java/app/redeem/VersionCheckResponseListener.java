/*
 * Parses an @-separated version-check reply. Field 0 decides whether to show an update prompt
 * built from fields 1 and 2, and fields 3 and 4 go into MainActivity's static remoteConfig fields.
 * Replies without @ are ignored.
 */
package app.redeem;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.mfmobile.resgatecodiguin.MainActivity;

public class VersionCheckResponseListener implements Response.Listener {
    public final MainActivity activity;

    /**
     * The int argument is not stored.
     */
    public VersionCheckResponseListener(MainActivity activity, int i) {
        this.activity = activity;
    }

    public void onResponse(Object obj) {
        String response = (String) obj;
        if (response.contains("@")) {
            String[] parts = response.split("@");
            // Any exception, such as a non-numeric field or too few fields, is swallowed. Work
            // done before it, including a dialog already shown, stays in effect.
            try {
                // Field 0 must parse as an integer above 28 for a prompt. At 28 or below the
                // dialogs are skipped, but the config fields are still read.
                if (Integer.parseInt(parts[0]) > 28) {
                    String url = parts[1].toString().trim();
                    // 1 forces the update, 0 lets the user cancel it
                    int force = Integer.parseInt(parts[2]);
                    // Any other flag value, or a URL without ://, shows no dialog.
                    if (force == 1 && url.contains("://")) {
                        AlertDialog dialog = new AlertDialog.Builder(this.activity).create();
                        dialog.setTitle("NOVA VERSÃO");
                        dialog.setIcon(android.R.drawable.ic_dialog_alert);
                        // The dialog is not cancelable and has no negative button, so ATUALIZAR is
                        // the only way out.
                        dialog.setCancelable(false);
                        dialog.setMessage("Há uma nova versão disponível! Atualize para continuar usando o APP!");
                        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "ATUALIZAR", new ForcedUpdateClick(this, url));
                        dialog.show();
                    } else if (force == 0 && url.contains("://")) {
                        AlertDialog dialog = new AlertDialog.Builder(this.activity).create();
                        dialog.setTitle("NOVA VERSÃO");
                        dialog.setIcon(android.R.drawable.ic_dialog_alert);
                        dialog.setMessage("Há uma nova versão disponível! Atualize para continuar usando o APP!");
                        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "ATUALIZAR", new OptionalUpdateClick(this, url));
                        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "CANCELAR", new DismissUpdateDialogClick(this));
                        dialog.show();
                    }
                }
                // Example: fields 30, a URL, 0, a, b, c show the optional dialog and set
                // remoteConfig to a and remoteConfigExtra to b. A five-field reply still sets both
                // before parts[5] throws.
                MainActivity.remoteConfig = parts[3].toString().trim();
                MainActivity.remoteConfigExtra = parts[4].toString().trim();
                parts[5].toString().trim();
            } catch (Exception e) {
            }
        }
    }
}
