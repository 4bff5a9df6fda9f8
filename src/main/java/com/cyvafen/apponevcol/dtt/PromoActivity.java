/*
 * Acts as a hub screen: it offers an optional promotional link, runs an immediate in-app update
 * check, and sends the next button through an interstitial to one of three destinations based on
 * onboarding flags in preferences. Leaving takes two back presses within about two seconds, then
 * another interstitial before FinishActivity starts and this screen finishes. A cancelled update
 * result under request code 530 starts a new update check.
 */
package com.cyvafen.apponevcol.dtt;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.snackbar.Snackbar;
import com.hk.hkrtc.R;
import com.cyvafen.apponevcol.apponevcol.data.AgeSelectActivity;

import defpackage.ActivityNavigator;
import defpackage.AdCallback;
import defpackage.AppKeys;
import defpackage.InterstitialAdHelper;
import defpackage.PrefsHelper;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.appcompat.app.AppCompatActivity;

import eu.dkaratzas.android.inapp.update.Constants;
import eu.dkaratzas.android.inapp.update.InAppUpdateManager;

public class PromoActivity extends AppCompatActivity {
    public ImageView promoImage;
    public InterstitialAdHelper interstitialAd;
    public boolean backPressedOnce = false;
    public InAppUpdateManager updateManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558443);

        // The stored value is used as a URL; an empty value hides the image, so there is nothing
        // to tap.
        String promo = PrefsHelper.getString("qureka_id");
        promoImage = findViewById(R.id.promoImage);

        if (!promo.equals("")) {
            promoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any failure to parse the link or open it in a Custom Tab, such as when no
                    // browser is available, is printed and ignored.
                    try {
                        new CustomTabsIntent.Builder().build().launchUrl(PromoActivity.this, Uri.parse(promo));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            promoImage.setVisibility(View.GONE);
        }

        // Request code 530 here must match the one checked in onActivityResult.
        updateManager = InAppUpdateManager.Builder(this, 530);
        updateManager.resumeUpdates(true);
        updateManager.mode(Constants.UpdateMode.IMMEDIATE);
        updateManager.checkForAppUpdate();

        interstitialAd = new InterstitialAdHelper(this);
        findViewById(R.id.nextBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interstitialAd.show(new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The order matters: an unselected age wins over everything, then
                                // an unfinished check. For example, AGE_SELECTED true and
                                // CHECK_DONE false opens CheckActivity, while both true opens
                                // StartActivity.
                                if (!PrefsHelper.getBoolean(AppKeys.AGE_SELECTED)) {
                                    ActivityNavigator.open(PromoActivity.this, AgeSelectActivity.class, false);
                                } else if (!PrefsHelper.getBoolean(AppKeys.CHECK_DONE)) {
                                    ActivityNavigator.open(PromoActivity.this, CheckActivity.class, false);
                                } else {
                                    ActivityNavigator.open(PromoActivity.this, StartActivity.class, false);
                                }
                            }
                        }, 50);
                    }

                    @Override
                    public void onAdFailed() {
                        super.onAdFailed();
                        onAdClosed();
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 530) {
            // Only a cancel re-runs the check, so dismissing the immediate update prompt brings it
            // back.
            if (resultCode == Activity.RESULT_CANCELED) {
                updateManager.checkForAppUpdate();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            super.onDestroy();
        }
    }


    @Override
    public void onBackPressed() {
        // The first press sets the flag and shows a hint; a second press within 2100 ms leaves.
        // After that, the posted reset makes the next press count as the first again.
        if (backPressedOnce) {
            openFinishScreen();
        } else {
            backPressedOnce = true;
            Snackbar.make(findViewById(R.id.coordinator), "Please click BACK again to exit", Snackbar.LENGTH_SHORT).show();
            new Handler().postDelayed(() -> backPressedOnce = false, 2100);
        }
    }

    public final void openFinishScreen() {
        // A failure to show the ad also goes through onAdClosed, so leaving never depends on an
        // ad; FinishActivity starts before this activity finishes.
        interstitialAd.show(new AdCallback() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(PromoActivity.this, FinishActivity.class));
                        finish();
                    }
                }, 50);
            }

            @Override
            public void onAdFailed() {
                super.onAdFailed();
                onAdClosed();
            }
        });

    }

}
