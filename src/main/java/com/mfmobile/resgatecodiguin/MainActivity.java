/*
 * Main screen. On create it asks the server's versao path for the version, starts the Play review
 * flow and posts a DelayedRetryTask, then wires the drawer's history entry and the open button.
 * The history entry requests servidor plus historico, one request at a time, guarded by
 * loadingState. The open button starts FloatingDiguin once ready holds, and otherwise opens the
 * system overlay-permission screen for this package.
 */
package com.mfmobile.resgatecodiguin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.play.core.review.ReviewManager;

import app.redeem.DelayedRetryTask;
import app.redeem.HistoryErrorListener;
import app.redeem.HistoryResponseListener;
import app.redeem.ReviewFlowListener;
import app.redeem.VersionCheckErrorListener;
import app.redeem.VersionCheckResponseListener;

public class MainActivity extends AppCompatActivity {
    /**
     * Static, so it outlives the activity and is seen by any later instance; the tests reset it to
     * null before each start.
     */
    public static String remoteConfig;
    public static String remoteConfigExtra;
    /**
     * The click handler sets it to 1 for a running history request, and the tests see it return to
     * 0 after both an answer and an error.
     */
    public int loadingState = 0;
    public String historyHtml;
    /**
     * Picks what the open button does; the tests see it become true within a few seconds of the
     * overlay permission being granted.
     */
    public boolean ready = false;
    public RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().setTitle(R.string.app_name);
        // The up arrow is shown, but onOptionsItemSelected makes it open the drawer instead of
        // navigating up.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(new StringRequest(Request.Method.GET, getString(R.string.servidor) + "versao",
                new VersionCheckResponseListener(this, 0), new VersionCheckErrorListener(this)));
        ReviewManager reviewManager = new ReviewManager(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(this, reviewManager));
        // A Handler made here uses the main looper, so the task runs after onCreate returns.
        new Handler().post(new DelayedRetryTask(this));
        findViewById(R.id.historicoEntry).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A click while a history request is running does nothing, so only one request is
                // ever in flight.
                if (loadingState == 0) {
                    loadingState = 1;
                    requestQueue.add(new StringRequest(Request.Method.GET, getString(R.string.servidor) + "historico",
                            new HistoryResponseListener(MainActivity.this), new HistoryErrorListener(MainActivity.this)));
                }
            }
        });
        findViewById(R.id.abrirButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (ready) {
                    startService(new Intent(MainActivity.this, FloatingDiguin.class));
                } else {
                    // The package: uri opens this app's own entry on the overlay-permission screen
                    // rather than the full list.
                    startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow; opening the START drawer replaces the default up
        // navigation.
        if (item.getItemId() == android.R.id.home) {
            ((DrawerLayout) findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * True once the user has let this app draw over other apps.
     */
    public boolean isReady(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
