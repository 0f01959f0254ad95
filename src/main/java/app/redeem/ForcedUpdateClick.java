package app.redeem;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

// Opens the new version's url and closes the app, which can't go on without the update.
public class ForcedUpdateClick implements DialogInterface.OnClickListener {
    public final VersionCheckResponseListener listener;
    public final String url;

    public ForcedUpdateClick(VersionCheckResponseListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.listener.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
        this.listener.activity.finish();
    }
}
