/*
 * Runs a selection screen in which three cards work as a single choice. Each card is mirrored by a
 * radio button and reveals its own overlay frame with a fade. The start button shows an
 * interstitial ad and, once the ad closes or fails, opens MakeCallActivity. onCreate loads the
 * banner and container ads, shows a dialog that can finish the activity when ConnectionChecker
 * reports no connection, and ends by clicking cardTwo so the second option starts out selected.
 * Checking a radio button is what enables the start button, through the optionGroup listener.
 */
package com.cyvafen.apponevcol.apponevcol.data;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.cardview.widget.CardView;

import com.cyvafen.apponevcol.dtt.MakeCallActivity;

import defpackage.AdSize;
import defpackage.AdInitHelper;
import defpackage.AdCallback;
import defpackage.BannerAdHelper;
import androidx.appcompat.app.AppCompatActivity;
import defpackage.ConnectionChecker;
import defpackage.InterstitialAdHelper;
import defpackage.ActivityNavigator;

@SuppressLint({"NewApi", "WrongKeyManager", "ResourceType"})
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    public AdInitHelper adManager;
    public InterstitialAdHelper interstitialAd;
    public Dialog pendingDialog, exitDialog;
    public CardView cardTwo, cardOne, cardThree;
    public Button startButton;
    public FrameLayout frameOne, frameTwo, frameThree;
    public RadioGroup optionGroup;
    public RadioButton radioOne, radioTwo, radioThree;
    public Context context;
    public BannerAdHelper bannerAd;

    // Dismisses an exit dialog that is still showing before building a new one, so repeated calls
    // never stack two copies. The view inside the dialog with the given id finishes the activity.
    // Because the dialog is cancelable, back dismisses it without finishing.
    public final void showExitDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        exitDialog = new Dialog(this, 2131952190);
        exitDialog.setContentView(2131558529);
        exitDialog.setCancelable(true);
        exitDialog.findViewById(2131362228).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Showing a dialog for an activity that is already finishing can fail because its window
        // is going away, so the show is skipped in that case.
        if (!isFinishing()) exitDialog.show();
    }

    // Clears any listener left by an unfinished buttonUnSelect first. Otherwise that fade-out's
    // end callback could still set this view GONE and tag it 0 after it has been shown again. The
    // tag is set at once here, while buttonUnSelect sets its tag only when the fade ends.
    public void buttonSelect(View view) {
        view.animate().setListener(null);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1).setDuration(200);
        view.setTag(1);

    }

    // Fades the view to transparent over 200 ms and only then hides it and tags it 0. The listener
    // removes itself so later animations on the same view do not rerun this hiding step. Frames
    // that are already hidden still go through the fade and end GONE again.
    public void buttonUnSelect(final View view) {
        view.animate().alpha(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
                view.animate().setListener(null);
                view.setTag(0);
            }
        });
    }

    @Override
    public void onClick(View view) {

        // Each case checks exactly one radio button, shows the matching frame and fades out the
        // other two. The ids match the cards bound in onCreate: tapping cardThree (2131361957)
        // checks radioThree and shows frameThree.
        switch (view.getId()) {
            case 2131361941:
                radioOne.setChecked(false);
                radioTwo.setChecked(true);
                radioThree.setChecked(false);
                buttonUnSelect(frameOne);
                buttonSelect(frameTwo);
                buttonUnSelect(frameThree);

                break;
            case 2131361957:
                radioOne.setChecked(false);
                radioTwo.setChecked(false);
                radioThree.setChecked(true);
                buttonUnSelect(frameOne);
                buttonUnSelect(frameTwo);
                buttonSelect(frameThree);
                break;
            case 2131361959:
                radioOne.setChecked(true);
                radioTwo.setChecked(false);
                radioThree.setChecked(false);
                buttonSelect(frameOne);
                buttonUnSelect(frameTwo);
                buttonUnSelect(frameThree);
                break;

        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558438);
        context = this;

        // Both ad helpers are given their container views here, before the rest of the layout is
        // bound.
        adManager = new AdInitHelper(this);
        adManager.setAdContainer((ViewGroup) findViewById(2131361891));
        adManager.loadAd();
        bannerAd = new BannerAdHelper(this);
        bannerAd.loadBanner((ViewGroup) findViewById(2131361915), AdSize.SMART_BANNER);
        interstitialAd = new InterstitialAdHelper(this);

        // The connectivity check runs once, at creation; the rest of the screen is still set up,
        // with the dialog shown on top.
        if (!ConnectionChecker.isConnected(this)) showExitDialog();

        startButton = (Button) findViewById(2131361972);

        cardOne = (CardView) findViewById(2131361959);
        cardTwo = (CardView) findViewById(2131361941);
        cardThree = (CardView) findViewById(2131361957);
        frameOne = (FrameLayout) findViewById(2131361960);
        frameTwo = (FrameLayout) findViewById(2131361942);
        frameThree = (FrameLayout) findViewById(2131361958);

        cardOne.setOnClickListener(this);
        cardTwo.setOnClickListener(this);
        cardThree.setOnClickListener(this);

        optionGroup = (RadioGroup) findViewById(2131362266);
        radioOne = (RadioButton) findViewById(2131362261);
        radioTwo = (RadioButton) findViewById(2131362262);
        radioThree = (RadioButton) findViewById(2131362263);

        // Any real selection enables the start button; -1 is what RadioGroup reports when the
        // selection is cleared. Nothing here disables the button again.
        optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != -1) startButton.setEnabled(true);
            }
        });
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ad failure is routed into onAdClosed, so whether or not the ad shows, the user
                // reaches MakeCallActivity after the same 500 ms delay.
                interstitialAd.show(new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ActivityNavigator.open(MainActivity.this, MakeCallActivity.class, false);
                            }
                        }, 500);
                    }

                    @Override
                    public void onAdFailed() {
                        super.onAdFailed();
                        onAdClosed();
                    }
                });


            }
        });
        // Simulates a tap so the initial state goes through the same onClick path: radioTwo
        // checked, frameTwo shown, the other frames faded out.
        cardTwo.performClick();
    }

    @Override
    public void onDestroy() {
        // Dialogs still showing when the activity is destroyed would leak its window, so both are
        // dismissed before the superclass teardown.
        if (pendingDialog != null && pendingDialog.isShowing()) {
            pendingDialog.dismiss();
            pendingDialog = null;
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        super.onDestroy();
    }
}
