/*
 * Handles a failed history request: resets the activity's loadingState to 0 and shows the generic
 * aconteceuerro toast with the short duration.
 */
package app.redeem;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mfmobile.resgatecodiguin.MainActivity;
import com.mfmobile.resgatecodiguin.R;

public class HistoryErrorListener implements Response.ErrorListener {
    public final MainActivity activity;

    public HistoryErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onErrorResponse(VolleyError volleyError) {
        this.activity.loadingState = 0;
        Toast.makeText(this.activity, this.activity.getString(R.string.aconteceuerro), 0).show();
    }
}
