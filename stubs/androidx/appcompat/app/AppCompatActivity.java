// Stand-in for AndroidX AppCompat's AppCompatActivity (not served here): the platform Activity, whose
// support action bar is the theme's own action bar.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatActivity extends Activity {
    /**
     * Returns the platform android.app.ActionBar, whereas AppCompat's getSupportActionBar returns
     * its own androidx ActionBar type.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
