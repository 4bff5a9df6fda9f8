package com.cyvafen.apponevcol.dtt;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import defpackage.ActivityNavigator;

public class CallConnectActivity1 extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131558432);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityNavigator.launchActivity(CallConnectActivity1.this, CallVideoActivity.class, false);
                finish();
            }
        }, 6000);
    }
}
