/*
 * Presents a screen with a call button and a VIP button. The call button shows an interstitial,
 * then alternates between two call screens, using a counter saved in preferences to remember which
 * one comes next. The VIP button opens VipActivity directly. onResume starts looping attention
 * animations on both buttons after a delay, and onPause cancels a pending start and stops running
 * ones.
 */
package com.cyvafen.apponevcol.dtt;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.hk.hkrtc.R;

import defpackage.ActivityNavigator;
import defpackage.AdCallback;
import defpackage.AdInitHelper;
import defpackage.AppKeys;
import defpackage.InterstitialAdHelper;
import defpackage.PrefsHelper;
import androidx.appcompat.app.AppCompatActivity;

public class MakeCallActivity extends AppCompatActivity {
    public AdInitHelper bannerAd;
    public InterstitialAdHelper interstitialAd;
    public Button vipButton, callButton;
    /**
     * Kept as a field so onPause can drop the delayed animation start it holds; the Handlers
     * created for ad navigation are separate and are not cancelled there.
     */
    public final Handler animationHandler = new Handler();
    /**
     * These are set only once the delayed runnable has run, so they can still be null in onPause
     * if the screen pauses within 400 ms of resuming.
     */
    public YoYo.YoYoString callAnimation, vipAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558439);

        bannerAd = new AdInitHelper(this);
        bannerAd.bind(findViewById(R.id.adLayout));
        bannerAd.load();
        interstitialAd = new InterstitialAdHelper(this);

        callButton = findViewById(R.id.button);
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interstitialAd.show(new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // CALL_COUNT toggles between 0 and 1. A stored 0 writes 1 and
                                // opens CallConnectActivity; the next press reads 1, writes 0 and
                                // opens CallConnectActivity1. A stored value other than 0 or 1
                                // matches neither branch, so nothing opens.
                                int callCount = PrefsHelper.getInt(AppKeys.CALL_COUNT, 0);
                                if (callCount == 0) {
                                    PrefsHelper.putInt(AppKeys.CALL_COUNT, 1);
                                    ActivityNavigator.open(MakeCallActivity.this, CallConnectActivity.class, false);
                                }
                                // callCount was read once above, so writing 1 in the first branch does
                                // not also run this branch.
                                if (callCount == 1) {
                                    PrefsHelper.putInt(AppKeys.CALL_COUNT, 0);
                                    ActivityNavigator.open(MakeCallActivity.this, CallConnectActivity1.class, false);
                                }
                            }
                        }, 100);
                    }

                    @Override
                    public void onAdFailed() {
                        super.onAdFailed();
                        // Failure is routed into onAdClosed, so the call flow still runs without
                        // an ad.
                        onAdClosed();
                    }
                });
            }
        });

        vipButton = findViewById(R.id.button4);
        vipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.open(MakeCallActivity.this, VipActivity.class, true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing null removes every pending callback of this handler, so the 400 ms start posted
        // in onResume never fires after a pause.
        animationHandler.removeCallbacksAndMessages(null);
        if (callAnimation != null) callAnimation.stop();
        if (vipAnimation != null) vipAnimation.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs 400 ms after every resume. Tada repeats every 1200 ms on the call button and Pulse
        // every 600 ms on the VIP button until the screen pauses.
        animationHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callAnimation = YoYo.with(Techniques.Tada).duration(1200).repeat(Animation.INFINITE).playOn(callButton);
                vipAnimation = YoYo.with(Techniques.Pulse).duration(600).repeat(Animation.INFINITE).playOn(vipButton);
            }
        }, 400);

    }
}
