// Stand-in for the Play in-app review's internal result receiver: the review screen's result
// completes the task of its completion source.
package com.google.android.play.core.review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.play.core.tasks.TaskCompletionSource;

public class ReviewResultReceiver extends ResultReceiver {
    public final TaskCompletionSource completer;

    public ReviewResultReceiver(Handler handler, TaskCompletionSource completer) {
        super(handler);
        this.completer = completer;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        completer.getTask().setResult(null);
    }
}
