/*
 * Passes the body of a successful redeem request to FloatingDiguin.showAnswer.
 */
package app.redeem;

import com.android.volley.Response;
import com.mfmobile.resgatecodiguin.FloatingDiguin;

public class RedeemResponseListener implements Response.Listener {
    public final FloatingDiguin diguin;

    public RedeemResponseListener(FloatingDiguin diguin) {
        this.diguin = diguin;
    }

    public void onResponse(Object obj) {
        // The raw Listener type gives an Object, which a StringRequest fills with a String; trim
        // drops surrounding whitespace and newlines.
        this.diguin.showAnswer(((String) obj).trim());
    }
}
