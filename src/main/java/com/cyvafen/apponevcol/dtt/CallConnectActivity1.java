/*
 * Waits 6 seconds on a static layout, then opens CallVideoActivity and finishes itself. onDestroy
 * removes the pending callback so leaving early cancels the navigation.
 */
package com.cyvafen.apponevcol.dtt;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import defpackage.ActivityNavigator;

public class CallConnectActivity1 extends AppCompatActivity {
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131558432);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityNavigator.open(CallConnectActivity1.this, CallVideoActivity.class, false);
                finish();
            }
        }, 6000);
    }

    @Override
    public void onDestroy() {
        // A null token removes every callback and message on this handler, including the delayed
        // navigation.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
