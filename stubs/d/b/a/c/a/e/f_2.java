// Stand-in for the Play in-app review manager (not served here): a review flow request gives a done task
// whose ReviewInfo leads to the review screen's stand-in.
package d.b.a.c.a.e;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.review.ReviewInfo;

import app.task.r;

public class f_2 {
    public final Handler b = new Handler(Looper.getMainLooper());
    private final Context context;

    public f_2(Context context) {
        this.context = context;
    }

    public r<ReviewInfo> requestReviewFlow() {
        PendingIntent intent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        r<ReviewInfo> task = new r<>();
        task.e(new ReviewInfo(intent, false));
        return task;
    }
}
