/*
 * Polls activity.isReady every 4000 ms, posting a fresh task for each retry, until it returns true
 * and the activity's ready flag is set.
 */
package app.redeem;

import android.os.Handler;

import com.mfmobile.resgatecodiguin.MainActivity;

public class DelayedRetryTask implements  Runnable {

    public final MainActivity activity;

    public DelayedRetryTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.activity.isReady(this.activity)) {
            this.activity.ready = true;
        } else {
            new Handler().postDelayed(new DelayedRetryTask(this.activity), 4000L);
        }
    }
}
