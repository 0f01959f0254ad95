/*
 * Shared do-nothing completion listener. ReviewFlowListener attaches INSTANCE, so a finished
 * review flow triggers nothing.
 */
package app.redeem;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class ReviewNoopListener implements OnCompleteListener {
    public static final ReviewNoopListener INSTANCE = new ReviewNoopListener();

    @Override
    public final void onComplete(Task task) {
    }
}
