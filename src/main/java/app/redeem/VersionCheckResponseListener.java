package app.redeem;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.mfmobile.resgatecodiguin.MainActivity;

public class VersionCheckResponseListener implements Response.Listener {
    public final MainActivity activity;

    public VersionCheckResponseListener(MainActivity activity, int i) {
        this.activity = activity;
    }

    public void onResponse(Object obj) {
        String response = (String) obj;
        if (response.contains("@")) {
            String[] parts = response.split("@");
            try {
                if (Integer.parseInt(parts[0]) > 28) {
                    String trim = parts[1].trim();
                    // 1 forces the update, 0 lets the user cancel it
                    int parseInt = Integer.parseInt(parts[2]);
                    if (parseInt == 1 && trim.contains("://")) {
                        AlertDialog create = new AlertDialog.Builder(this.activity).create();
                        create.setTitle("NOVA VERSÃO");
                        create.setIcon(android.R.drawable.ic_dialog_alert);
                        create.setCancelable(false);
                        create.setMessage("Há uma nova versão disponível! Atualize para continuar usando o APP!");
                        create.setButton(AlertDialog.BUTTON_POSITIVE, "ATUALIZAR", new ForcedUpdateClick(this, trim));
                        create.show();
                    } else if (parseInt == 0 && trim.contains("://")) {
                        AlertDialog create2 = new AlertDialog.Builder(this.activity).create();
                        create2.setTitle("NOVA VERSÃO");
                        create2.setIcon(android.R.drawable.ic_dialog_alert);
                        create2.setMessage("Há uma nova versão disponível! Atualize para continuar usando o APP!");
                        create2.setButton(AlertDialog.BUTTON_POSITIVE, "ATUALIZAR", new OptionalUpdateClick(this, trim));
                        create2.setButton(AlertDialog.BUTTON_NEGATIVE, "CANCELAR", new DismissUpdateDialogClick(this));
                        create2.show();
                    }
                }
                MainActivity.remoteConfig = parts[3].trim();
                MainActivity.remoteConfigExtra = parts[4].trim();
                parts[5].trim();
            } catch (Exception e) {
            }
        }
    }
}
