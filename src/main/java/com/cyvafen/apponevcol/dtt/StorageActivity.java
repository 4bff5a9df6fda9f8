/*
 * Storage permission step that leads back to the home screen. Tapping the text requests write and
 * read storage access, and the next button is enabled once write access is granted. Tapping next
 * records STORAGE_PERMISSION as true and shows an interstitial. 100 ms after the ad closes or
 * fails, StartActivity opens. Request code 100 links checkStoragePermission to
 * onRequestPermissionsResult.
 */
package com.cyvafen.apponevcol.dtt;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.hk.hkrtc.R;

import defpackage.ActivityNavigator;
import defpackage.AdCallback;
import defpackage.AdInitHelper;
import defpackage.AppKeys;
import androidx.appcompat.app.AppCompatActivity;
import defpackage.InterstitialAdHelper;
import androidx.core.content.ContextCompat;
import defpackage.PrefsHelper;

public class StorageActivity extends AppCompatActivity {


    public TextView permissionText;
    public Button nextButton;
    public InterstitialAdHelper interstitialAd;
    public AdInitHelper adHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage);

        adHelper = new AdInitHelper(this);
        adHelper.setContainer(findViewById(R.id.banner));
        adHelper.load();

        interstitialAd = new InterstitialAdHelper(this);

        permissionText = findViewById(R.id.allow_storage);
        permissionText.setOnClickListener(v -> {


            // The request call needs API 23; below it a tap on the text does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                runPermissionCheck(this);

            }
        });



        nextButton = findViewById(R.id.next);
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(v -> {
            // The flag is saved before the ad is shown, so it is already true even if the user
            // leaves during the ad.
            PrefsHelper.putBoolean(AppKeys.STORAGE_PERMISSION, true);

            interstitialAd.show(new AdCallback() {
                @Override
                public void onAdDismissed() {
                    super.onAdDismissed();
                    // The 100 ms delay is counted from the dismissal callback, not from the button
                    // tap.
                    new Handler().postDelayed(() -> {
                        ActivityNavigator.open(StorageActivity.this, StartActivity.class, true);

                    }, 100L);
                }

                @Override
                public void onAdFailed() {
                    super.onAdFailed();
                    // Forwarding a failure to onAdDismissed means StartActivity opens whether the
                    // ad shows or not.
                    onAdDismissed();
                }
            });


        });



        // Check if permission is already granted
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            Drawable drawable = getResources().getDrawable(R.drawable.checked);
            permissionText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

            nextButton.setEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Give permission
    public final void checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            // Write is first in the array, so grantResults[0] in the result handler reports write
            // access, not read access.
            requestPermissions(
                    new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
},
                    100
            );
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.checked);
            // setCompoundDrawables uses the drawable's own bounds, so they are set here to 60 by
            // 60 pixels. This branch also enables next directly for a permission that was already
            // granted.
            drawable.setBounds(0, 0, 60, 60);
            permissionText.setCompoundDrawables(drawable, null, null, null);
            nextButton.setEnabled(true);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // Only the first result is read. With write granted and read denied, grantResults is
            // {GRANTED, DENIED} and the button is still enabled. An empty array, from an
            // interrupted request, shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    Drawable drawable = getResources().getDrawable(R.drawable.checked);
                    permissionText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                    nextButton.setEnabled(true);
                }
            } else {
                Toast.makeText(
                        StorageActivity.this,
                        "Storage permission denied",
                        Toast.LENGTH_LONG
                ).show();
            }
        }
    }

    public static void runPermissionCheck(StorageActivity storageActivity) {
        // Static entry point used by the click listener; it only forwards to
        // checkStoragePermission.
        storageActivity.checkStoragePermission();
    }
}
