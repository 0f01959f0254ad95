// Stand-in for the Play in-app review's result receiver (not served here): the review screen's result
// completes the task of its completion source.
package d.b.a.c.a.e;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import app.task.n;

public class e_2 extends ResultReceiver {
    public final n completer;

    public e_2(Handler handler, n completer) {
        super(handler);
        this.completer = completer;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        completer.a.e(null);
    }
}
