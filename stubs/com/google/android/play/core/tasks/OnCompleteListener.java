// Stand-in for the Play Core task API's completion listener (not served here).
package com.google.android.play.core.tasks;

/**
 * Raw type, unlike the library's generic OnCompleteListener of ResultT.
 */
public interface OnCompleteListener {
    void onComplete(Task task);
}
