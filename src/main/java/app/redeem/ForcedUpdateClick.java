/*
 * A dialog button handler that runs the optional update's view intent and then finishes the
 * activity held by the listener.
 */
package app.redeem;

import android.content.DialogInterface;

// Opens the new version's url and closes the app, which can't go on without the update.
public class ForcedUpdateClick extends OptionalUpdateClick {
    public ForcedUpdateClick(VersionCheckResponseListener listener, String url) {
        super(listener, url);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        // Finishing comes after super, so the view intent has already been started from this
        // activity when it closes.
        this.listener.activity.finish();
    }
}
