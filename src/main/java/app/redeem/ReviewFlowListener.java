/*
 * Receives the result of a review-info request and, if it succeeded, launches the in-app review
 * flow. A no-op ReviewInfo gets a task completed at once. Otherwise the pending intent is wrapped
 * in an intent for PlayCoreDialogWrapperActivity, whose result receiver completes a
 * TaskCompletionSource. Either task ends in ReviewNoopListener, so the flow's outcome is ignored.
 */
package app.redeem;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewResultReceiver;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;
import com.mfmobile.resgatecodiguin.MainActivity;
import com.safedk.android.utils.Logger;

public final class ReviewFlowListener implements OnCompleteListener {
    public final MainActivity activity;
    public final ReviewManager reviewManager;

    public ReviewFlowListener(MainActivity activity, ReviewManager reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(Task task) {
        // A failed request does nothing, so no review is shown.
        if (task.isSuccessful()) {
            ReviewInfo info = (ReviewInfo) task.getResult();
            Task flowTask;
            // For a no-op info no activity is started, and the task is completed with a null
            // result immediately.
            if (info.isNoOp()) {
                flowTask = new Task();
                flowTask.setResult(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", info.getPendingIntent());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource completer = new TaskCompletionSource<>();
                // Built from the manager's handler and completer; completer's task becomes
                // flowTask below.
                intent.putExtra("result_receiver", new ReviewResultReceiver(reviewManager.handler, completer));
                startActivityWithLog(activity, intent);
                flowTask = completer.getTask();
            }
            flowTask.addOnCompleteListener(ReviewNoopListener.INSTANCE);
        }
    }

    // Logs the call, then starts the activity unless the intent is null.
    public static void startActivityWithLog(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
