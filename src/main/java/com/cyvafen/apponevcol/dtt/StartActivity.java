/*
 * Home screen that links the app's sections. Four buttons each show an interstitial and then open
 * their screen, a fifth opens a rating dialog, and two banner ads are set up on creation. onCreate
 * also warns when there is no connection and asks for any missing runtime permissions. One second
 * later it shows a terms dialog unless the stored terms flag is already true. The dialogs and the
 * delayed check are kept in fields so that onDestroy can cancel and dismiss them.
 */
package com.cyvafen.apponevcol.dtt;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.Toast;

import com.hk.hkrtc.R;
import com.cyvafen.apponevcol.apponevcol.data.MainActivity;

import defpackage.ActivityNavigator;
import defpackage.AdCallback;
import defpackage.AdInitHelper;
import defpackage.AppKeys;
import defpackage.BannerAdHelper;
import defpackage.BannerSize;
import androidx.appcompat.app.AppCompatActivity;
import defpackage.ConnectionChecker;
import defpackage.InterstitialAdHelper;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import defpackage.PrefsHelper;
import defpackage.RateDialog;

@SuppressLint({"NewApi", "WrongKeyManager", "ResourceType"})
public class StartActivity extends AppCompatActivity {
    public AdInitHelper adHelper;

    public Button mainButton;

    public Button settingsButton;

    public Button profileButton;

    public Button infoButton;

    public Button updateButton;

    // activeDialog holds the terms dialog and noConnectionDialog the offline warning; onDestroy
    // dismisses whichever of them is showing.
    public Dialog activeDialog, noConnectionDialog;

    // Created on the thread running field initialisation, so the delayed terms check runs back on
    // that thread; onDestroy clears its queue.
    public final Handler termsHandler = new Handler();


    public InterstitialAdHelper interstitialAd;

    // Set to this activity in onCreate. Every has...Permission check passes it to ContextCompat,
    // so those checks depend on onCreate having run first.
    public Context appContext;

    public BannerAdHelper smartBanner;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // Check Internet before creating this activity
        if (!ConnectionChecker.isConnected(this)) {
            // The dialog is only shown here. Creation continues below, so the screen is built
            // behind the warning either way.
            showNoConnectionDialog();
        }


        appContext = this;
        getSharedPreferences("mypref", Context.MODE_PRIVATE);


        // Single banner implementation
        adHelper = new AdInitHelper(this);
        adHelper.setContainer(findViewById(R.id.banner));
        adHelper.load();

        // Smart banner implementation
        smartBanner = new BannerAdHelper(this);
        smartBanner.attach(findViewById(R.id.adView), BannerSize.SMART_BANNER);

        // Interstitial ad
        interstitialAd = new InterstitialAdHelper(this);


        mainButton = findViewById(R.id.main);
        mainButton.setOnClickListener(v -> {

            // onAdFailed forwards to onAdDismissed, so the main screen opens whether or not the ad
            // is shown. On a failure, both AdCallback's onAdFailed and its onAdDismissed run.
            interstitialAd.show(new AdCallback() {
                @Override
                public void onAdDismissed() {
                    super.onAdDismissed();
                    ActivityNavigator.open(StartActivity.this,MainActivity.class);
                }

                @Override
                public void onAdFailed() {
                    super.onAdFailed();
                    onAdDismissed();
                }
            });

        });

        // Same flow as the main button: the settings screen opens after the ad closes or fails.
        settingsButton = findViewById(R.id.settings);
        settingsButton.setOnClickListener(v -> {

            interstitialAd.show(new AdCallback() {
                @Override
                public void onAdDismissed() {
                    super.onAdDismissed();
                    ActivityNavigator.open(StartActivity.this,SettingActivity.class);
                }

                @Override
                public void onAdFailed() {
                    super.onAdFailed();
                    onAdDismissed();
                }
            });

        });







        profileButton = findViewById(R.id.profile);
        profileButton.setOnClickListener(v -> {

            interstitialAd.show(new AdCallback() {
                @Override
                public void onAdDismissed() {
                    super.onAdDismissed();
                    ActivityNavigator.open(StartActivity.this,ProfileActivity.class);

                }

                @Override
                public void onAdFailed() {
                    super.onAdFailed();
                    onAdDismissed();
                }
            });

        });



        // The update screen follows the same ad-then-open flow, and a failed ad still leads there.
        updateButton = findViewById(R.id.update);
        updateButton.setOnClickListener(v -> {

            interstitialAd.show(new AdCallback() {
                @Override
                public void onAdDismissed() {
                    super.onAdDismissed();
                    ActivityNavigator.open(StartActivity.this,UpdateActivity.class);

                }

                @Override
                public void onAdFailed() {
                    super.onAdFailed();
                    onAdDismissed();
                }
            });

        });

        infoButton = findViewById(R.id.info_rate);
        infoButton.setOnClickListener(v -> {




            // The dialog object is not kept in a field, so onDestroy has no handle with which to
            // dismiss it.
            new RateDialog(StartActivity.this);

        });


        canProceed(this);

        // Runs on every creation, so a permission that is still missing is asked for again each
        // time this screen is built.
        checkPermissions();

        // The flag is read when the delay ends, 1000 ms later, not at creation time. If terms were
        // accepted meanwhile, no dialog appears; a screen destroyed meanwhile drops the check.
        termsHandler.postDelayed(() -> {
            if (!PrefsHelper.getBoolean(AppKeys.TERMS_ACCEPTED)) {
                runTermsDialog(this);
            }
        },1000L);
    }

    // Always lets the app proceed
    public static boolean canProceed(Context c) {
        return true;

    }

    public final void showNoConnectionDialog() {
        // A warning still on screen is closed first, so repeated calls leave only one dialog in
        // the field.
        if (noConnectionDialog != null && noConnectionDialog.isShowing()) {
            noConnectionDialog.dismiss();
            noConnectionDialog = null;
        }

        noConnectionDialog = new Dialog(this, R.style.AlertDialogCustom);
        noConnectionDialog.setContentView(R.layout.custom_dialogue);

        // Cancelable, so back closes only the warning and leaves the home screen open; the ok
        // button instead finishes the activity.
        noConnectionDialog.setCancelable(true);

        noConnectionDialog.findViewById(R.id.ok).setOnClickListener(v -> finish());

        // Showing a dialog for an activity that is already finishing can fail with a bad window
        // token, so the show is skipped then.
        if (!isFinishing()) {
            noConnectionDialog.show();
        }

    }


    public final void showTermsDialog() {
        Dialog termsDialog = new Dialog(this, R.style.AlertDialogCustom1);
        termsDialog.setContentView(R.layout.dialogue_terms);

        // Not cancelable, so the user has to pick yes or no; back does not dismiss it.
        termsDialog.setCancelable(false);
        // Stored so onDestroy can dismiss it if the screen goes away while the dialog is open.
        activeDialog = termsDialog;

        termsDialog.findViewById(R.id.yes).setOnClickListener(v -> {

            // Once this is true, later creations skip the delayed check in onCreate, so the dialog
            // does not return.
            PrefsHelper.putBoolean(AppKeys.TERMS_ACCEPTED, true);

            if (termsDialog.isShowing()) {
                termsDialog.dismiss();
            }
        });


        termsDialog.findViewById(R.id.no).setOnClickListener(v -> {

            // Saving false and finishing means the dialog appears again the next time this screen
            // is created.
            PrefsHelper.putBoolean(AppKeys.TERMS_ACCEPTED, false);
            finish();
            Toast.makeText(this, "If you want to use application you need to agree with terms", Toast.LENGTH_SHORT).show();

        });

        if (!isFinishing()) {
            termsDialog.show();
        }

    }

    // Static entry point used by the delayed check in onCreate; it only forwards to
    // showTermsDialog.
    public static void runTermsDialog(StartActivity activity) {
        activity.showTermsDialog();
    }


    public void checkPermissions() {

        requestMissingPermissions();

    }


    // If any one of the nine checks fails, all ten permissions are requested again, including those
    // already granted, with request code 1. CAPTURE_VIDEO_OUTPUT is left out of the checks: only
    // system apps are granted it.
    public final void requestMissingPermissions() {

        // The checks short-circuit at the first missing permission. Their order changes nothing
        // else, since the same full array is requested either way.
        if (!hasInternetPermission() || !hasNetworkStatePermission() || !hasCameraPermission()
                || !hasChangeNetworkPermission() || !hasAudioSettingsPermission()
                || !hasRecordAudioPermission() || !hasBluetoothPermission()
                || !hasWriteStoragePermission() || !hasReadStoragePermission()) {

            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.CHANGE_NETWORK_STATE,
                            Manifest.permission.MODIFY_AUDIO_SETTINGS,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.BLUETOOTH,
                            Manifest.permission.INTERNET,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_NETWORK_STATE,
                            Manifest.permission.CAPTURE_VIDEO_OUTPUT,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }, 1);
        }


    }


    public final boolean hasCaptureVideoPermission() {
        return ContextCompat.checkSelfPermission(appContext, Manifest.permission.CAPTURE_VIDEO_OUTPUT) == PackageManager.PERMISSION_GRANTED;
    }

    // This check and those below ask ContextCompat about one permission for appContext. Each
    // returns true only for PERMISSION_GRANTED.
    public final boolean hasReadStoragePermission() {
        return ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean hasWriteStoragePermission() {
        return ContextCompat.checkSelfPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean hasBluetoothPermission() {
        return ContextCompat.checkSelfPermission(appContext, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean hasInternetPermission() {
        return ContextCompat.checkSelfPermission(appContext, Manifest.permission.INTERNET)
                == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean hasNetworkStatePermission() {
        return ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_NETWORK_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean hasChangeNetworkPermission() {
        return ContextCompat.checkSelfPermission(appContext,
                Manifest.permission.CHANGE_NETWORK_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(appContext,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean hasRecordAudioPermission() {
        return ContextCompat.checkSelfPermission(appContext,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean hasAudioSettingsPermission() {
        return ContextCompat.checkSelfPermission(appContext,
                Manifest.permission.MODIFY_AUDIO_SETTINGS) == PackageManager.PERMISSION_GRANTED;
    }




    @Override
    public void onDestroy() {
        // A null token clears every pending callback and message of this handler, which here is
        // only the delayed terms check.
        termsHandler.removeCallbacksAndMessages(null);
        // Both dialogs are dismissed before super.onDestroy, so neither window outlives the
        // activity.
        if (activeDialog != null && activeDialog.isShowing()) {
            activeDialog.dismiss();
            activeDialog = null;
        }
        if (noConnectionDialog != null && noConnectionDialog.isShowing()) {
            noConnectionDialog.dismiss();
        }
        super.onDestroy();
    }



}
