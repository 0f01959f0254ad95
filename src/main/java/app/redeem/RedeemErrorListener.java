/*
 * Turns any failed redeem request from Volley, such as one sent to a stopped server, into the
 * window's answer dialog with the generic error string.
 */
package app.redeem;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mfmobile.resgatecodiguin.FloatingDiguin;
import com.mfmobile.resgatecodiguin.R;

public class RedeemErrorListener implements Response.ErrorListener {
    public final FloatingDiguin diguin;

    public RedeemErrorListener(FloatingDiguin diguin) {
        this.diguin = diguin;
    }

    public void onErrorResponse(VolleyError volleyError) {
        // The VolleyError's details are dropped. showAnswer also makes the button clickable again.
        this.diguin.showAnswer(this.diguin.getString(R.string.aconteceuerro));
    }
}
