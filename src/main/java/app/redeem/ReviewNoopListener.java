package app.redeem;

import com.mfmobile.resgatecodiguin.MainActivity;

import app.task.a;
import app.task.r;

public final class ReviewNoopListener implements a {
    public static final ReviewNoopListener INSTANCE = new ReviewNoopListener();

    @Override
    public final void a(r task) {
        String remoteConfig = MainActivity.remoteConfig;
    }
}
