/*
 * Plays an animation on the logo, then after 2000 ms calls finishAffinity. That closes this
 * activity and those below it in the task that share its affinity, ending the visible flow.
 */
package com.cyvafen.apponevcol.dtt;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.hk.hkrtc.R;

import androidx.appcompat.app.AppCompatActivity;

public class FinishActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558437);
        View img = findViewById(R.id.logo);
        Animation animation = AnimationUtils.loadAnimation(this, 2130772014);
        img.startAnimation(animation);

        new Handler().postDelayed(this::finishAffinity, 2000);
    }
}
