/*
 * Shows the fetched history. A response longer than 10 characters is trimmed, stored in
 * historyHtml and rendered in the webview with JavaScript enabled, after the action bar is
 * retitled and the drawer closed.
 */
package app.redeem;

import android.webkit.WebView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.Response;
import com.mfmobile.resgatecodiguin.MainActivity;
import com.mfmobile.resgatecodiguin.R;

public class HistoryResponseListener implements Response.Listener {
    public final MainActivity activity;

    public HistoryResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onResponse(Object obj) {
        String response = (String) obj;
        // The length is tested before trimming, so a 5-character reply goes to the toast below.
        if (response.length() > 10) {
            this.activity.historyHtml = response.trim();
            this.activity.getSupportActionBar().setTitle("Histórico");
            ((DrawerLayout) this.activity.findViewById(R.id.drawer_layout)).closeDrawers();
            WebView webview = this.activity.findViewById(R.id.webview);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.loadDataWithBaseURL(null, this.activity.historyHtml, "text/html", "utf-8", null);
            // Both paths reset loadingState to 0, marking the request as finished.
            this.activity.loadingState = 0;
            return;
        }
        Toast.makeText(this.activity, this.activity.getString(R.string.aconteceuerro), 0).show();
        this.activity.loadingState = 0;
    }
}
