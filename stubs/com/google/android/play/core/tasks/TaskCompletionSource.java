// Stand-in for the Play Core task API's task completion source (not served here): holds its task.
package com.google.android.play.core.tasks;

/**
 * This stub lacks the library's setResult and setException, so callers complete getTask()
 * directly.
 */
public class TaskCompletionSource<T> {
    private final Task<T> task = new Task<>();

    public Task<T> getTask() {
        return task;
    }
}
