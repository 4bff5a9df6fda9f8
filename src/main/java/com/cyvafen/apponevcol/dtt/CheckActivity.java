/*
 * Shows an intermediate screen that asks for a group of network and Bluetooth permissions when
 * created, then leads to the camera step. onCreate calls requestAllPermissions, which consults the
 * has-permission helpers to decide whether to ask. The next button plays an interstitial, and once
 * it closes or reports failure, opens CameraActivity after a short delay.
 */
package com.cyvafen.apponevcol.dtt;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.hk.hkrtc.R;

import defpackage.ActivityNavigator;
import defpackage.AdCallback;
import defpackage.AdInitHelper;
import defpackage.InterstitialAdHelper;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AppCompatActivity;

public class CheckActivity extends AppCompatActivity {

    public Button nextButton;
    public AdInitHelper bannerAd;
    public InterstitialAdHelper interstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558435);

        bannerAd = new AdInitHelper(this);
        bannerAd.bind(findViewById(R.id.adLayout));
        bannerAd.load();
        interstitialAd = new InterstitialAdHelper(this);

        // This runs before the next button is wired and on every creation, as long as any of the
        // four checked permissions is missing.
        requestAllPermissions();

        // The button is looked up by a raw id and is clickable from the start, whatever the
        // permission request above returns.
        nextButton = findViewById(2131361943);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onAdFailed forwards to onAdClosed, so the navigation runs whether the ad closes
                // or fails; on that path super.onAdClosed runs as well. The 100 ms post goes to a
                // Handler on the thread that created it, the main thread here.
                interstitialAd.show(new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ActivityNavigator.open(CheckActivity.this, CameraActivity.class, true);
                            }
                        }, 100);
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
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each helper compares checkSelfPermission with PERMISSION_GRANTED; the four on the following
     * lines drive requestAllPermissions.
     */
    public final boolean hasInternetPermission() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED);
    }

    public final boolean hasNetworkStatePermission() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED);
    }

    public final boolean hasChangeNetworkPermission() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.CHANGE_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED);
    }

    public final boolean hasBluetoothPermission() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED);
    }

    public final boolean hasCapturePermission() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.CAPTURE_VIDEO_OUTPUT) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * One missing permission of the four checked is enough to request all five together under
     * request code 1; CAPTURE_VIDEO_OUTPUT is not checked, as only system apps are granted it. The
     * array order differs from the check order.
     */
    public final void requestAllPermissions() {
        // The condition short-circuits at the first missing permission. For example, with INTERNET
        // granted and ACCESS_NETWORK_STATE missing, the last two are not checked and the full
        // five-item request goes out.
        if (!hasInternetPermission() || !hasNetworkStatePermission() || !hasChangeNetworkPermission() || !hasBluetoothPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CHANGE_NETWORK_STATE, Manifest.permission.BLUETOOTH, Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CAPTURE_VIDEO_OUTPUT}, 1);
        }
    }


}
