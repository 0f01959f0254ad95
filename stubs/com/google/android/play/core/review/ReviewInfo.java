// Stand-in for the Play in-app review's ReviewInfo: the served library (com.google.android.play:review)
// keeps the members that ReviewFlowListener calls internal.
package com.google.android.play.core.review;

import android.app.PendingIntent;

/**
 * A concrete class with a public constructor, whereas the library's ReviewInfo is abstract and is
 * only created inside the library.
 */
public class ReviewInfo {
    private final PendingIntent confirmationIntent;
    private final boolean noop;

    public ReviewInfo(PendingIntent confirmationIntent, boolean noop) {
        this.confirmationIntent = confirmationIntent;
        this.noop = noop;
    }

    // The review screen's intent.
    public PendingIntent getPendingIntent() {
        return confirmationIntent;
    }

    // Whether the flow shows nothing.
    public boolean isNoOp() {
        return noop;
    }
}
