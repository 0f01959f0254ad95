/*
 * Handles a dialog button by starting an ACTION_VIEW intent for the stored url from the listener's
 * activity; the dialog and the button index are ignored.
 */
package app.redeem;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

// Opens the new version's url.
public class OptionalUpdateClick implements DialogInterface.OnClickListener {
    public final VersionCheckResponseListener listener;
    public final String url;

    public OptionalUpdateClick(VersionCheckResponseListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If no installed app handles the parsed url, startActivity throws
        // ActivityNotFoundException.
        this.listener.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
    }
}
