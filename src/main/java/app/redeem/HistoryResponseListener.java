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
        if (response.length() > 10) {
            this.activity.historyHtml = response.trim();
            MainActivity mainActivity = this.activity;
            mainActivity.getSupportActionBar().setTitle("Histórico");
            ((DrawerLayout) mainActivity.findViewById(R.id.drawer_layout)).closeDrawers();
            WebView webview = (WebView) mainActivity.findViewById(R.id.webview);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.loadDataWithBaseURL((String) null, mainActivity.historyHtml, "text/html", "utf-8", (String) null);
            this.activity.loadingState = 0;
            return;
        }
        Toast.makeText(this.activity, this.activity.getString(R.string.aconteceuerro), 0).show();
        this.activity.loadingState = 0;
    }
}
