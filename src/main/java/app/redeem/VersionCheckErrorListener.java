/*
 * Swallows version-check request errors, so a failed check changes nothing; the activity argument
 * is ignored.
 */
package app.redeem;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mfmobile.resgatecodiguin.MainActivity;

public class VersionCheckErrorListener implements Response.ErrorListener {

    public VersionCheckErrorListener(MainActivity activity) {
    }

    public void onErrorResponse(VolleyError volleyError) {
    }
}
