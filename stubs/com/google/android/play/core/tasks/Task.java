// Stand-in for the Play Core task API's task (not served here): completes once with a result and then
// calls its listeners; a listener added later is called at once.
package com.google.android.play.core.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    public final List<OnCompleteListener> listeners = new ArrayList<>();
    private boolean complete;
    private T result;

    public boolean isSuccessful() {
        return complete;
    }

    public T getResult() {
        return result;
    }

    // Completes the task with its result.
    public void setResult(T value) {
        result = value;
        complete = true;
        for (OnCompleteListener listener : new ArrayList<>(listeners)) {
            listener.onComplete(this);
        }
    }

    public Task<T> addOnCompleteListener(OnCompleteListener listener) {
        listeners.add(listener);
        // Calls the listener at once on the calling thread, whereas the library delivers it on the
        // main thread.
        if (complete) {
            listener.onComplete(this);
        }
        return this;
    }
}
