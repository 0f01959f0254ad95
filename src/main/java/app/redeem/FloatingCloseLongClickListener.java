package app.redeem;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.mfmobile.resgatecodiguin.FloatingDiguin;
import com.mfmobile.resgatecodiguin.FloatingIcon;
import com.mfmobile.resgatecodiguin.R;

public class FloatingCloseLongClickListener implements View.OnLongClickListener {
    public final FloatingDiguin diguin;
    public FloatingCloseLongClickListener(FloatingDiguin floatingDiguin) {
        this.diguin = floatingDiguin;
    }

    public boolean onLongClick(View view) {
        int n = Build.VERSION.SDK_INT >= 26 ? 2038 : 2002;
        AlertDialog create = new AlertDialog.Builder(this.diguin).create();
        create.setTitle(this.diguin.getString(R.string.aviso));
        create.setIcon(17301543);
        create.setMessage(this.diguin.getString(R.string.fecharouminimizar));
        create.setButton(-2, this.diguin.getString(R.string.minizimizar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                FloatingCloseLongClickListener.this.diguin.startService(new Intent(FloatingCloseLongClickListener.this.diguin.getBaseContext(), FloatingIcon.class));
                FloatingCloseLongClickListener.this.diguin.stopSelf();
            }
        });
        create.setButton(-1, this.diguin.getString(R.string.fechara), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                try {
                    FloatingCloseLongClickListener.this.diguin.stopService(new Intent(FloatingCloseLongClickListener.this.diguin, FloatingIcon.class));
                } catch (Exception e) {
                }
                FloatingCloseLongClickListener.this.diguin.stopSelf();
            }
        });
        create.getWindow().setType(n);
        create.show();
        return false;
    }
}
