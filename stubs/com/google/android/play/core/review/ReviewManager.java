// Stand-in for the Play in-app review manager (the served library keeps the members that ReviewFlowListener
// calls internal): a review flow request gives a done task whose ReviewInfo leads to the review screen.
package com.google.android.play.core.review;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;

    public ReviewManager(Context context) {
        this.context = context;
    }

    /**
     * Unlike the Play library, which asks the Play Store asynchronously, this stub returns an
     * already completed task holding a fixed ReviewInfo.
     */
    public Task<ReviewInfo> requestReviewFlow() {
        PendingIntent intent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        Task<ReviewInfo> task = new Task<>();
        task.setResult(new ReviewInfo(intent, false));
        return task;
    }
}
