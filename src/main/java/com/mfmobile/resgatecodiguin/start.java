/*
 * A started service that reads the clipboard through FloatingDiguin.getClipboardText and saves it
 * in the default shared preferences, so an empty clipboard saves an empty string.
 */
package com.mfmobile.resgatecodiguin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.preference.PreferenceManager;

// Keeps the clipboard's text under "copia" for the floating window's paste.
public class start extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("copia", FloatingDiguin.getClipboardText(this)).apply();
        // Not sticky: if the process is killed, the service isn't restarted to copy again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
