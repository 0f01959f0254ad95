// Stand-in for AndroidX's DrawerLayout (not served here): the first child is the content, every other
// child is a drawer that shows over it while open.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores gravity and shows every child after the first, whereas AndroidX opens only the
     * drawer matching that gravity.
     */
    public void openDrawer(int gravity) {
        setDrawersVisibility(View.VISIBLE);
    }

    public void closeDrawers() {
        setDrawersVisibility(View.GONE);
    }

    private void setDrawersVisibility(int visibility) {
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }
}
