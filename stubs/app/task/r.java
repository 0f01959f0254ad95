// Stand-in for the Play Core task API's task (not served here): completes once with a result and then
// calls its listeners; a listener added later is called at once.
package app.task;

import java.util.ArrayList;
import java.util.List;

public class r<T> {
    public final List<a> listeners = new ArrayList<>();
    private boolean complete;
    private T result;

    // Whether the task succeeded.
    public boolean c() {
        return complete;
    }

    // The task's result.
    public T b() {
        return result;
    }

    // Completes the task with its result.
    public void e(T value) {
        result = value;
        complete = true;
        for (a listener : new ArrayList<>(listeners)) {
            listener.a(this);
        }
    }

    // Adds a completion listener.
    public r<T> a(a listener) {
        listeners.add(listener);
        if (complete) {
            listener.a(this);
        }
        return this;
    }
}
