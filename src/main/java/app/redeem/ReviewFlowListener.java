package app.redeem;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.mfmobile.resgatecodiguin.MainActivity;
import com.safedk.android.utils.Logger;

import d.b.a.c.a.e.e_2;
import d.b.a.c.a.e.f_2;
import app.task.a;
import app.task.n;
import app.task.r;

public final class ReviewFlowListener implements a {
    public final MainActivity activity;
    public final f_2 reviewController;

    public ReviewFlowListener(MainActivity activity, f_2 reviewController) {
        this.activity = activity;
        this.reviewController = reviewController;
    }

    @Override
    public final void a(r task) {
        Activity activity = this.activity;
        f_2 reviewController = this.reviewController;
        if (task.c()) {
            ReviewInfo info = (ReviewInfo) task.b();
            r flowTask;
            if (info.k()) {
                flowTask = new r();
                flowTask.e(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", info.j());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                n completer = new n<>();
                intent.putExtra("result_receiver", new e_2(reviewController.b, completer));
                startActivityWithLog(activity, intent);
                flowTask = completer.a;
            }
            flowTask.a(ReviewNoopListener.INSTANCE);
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
