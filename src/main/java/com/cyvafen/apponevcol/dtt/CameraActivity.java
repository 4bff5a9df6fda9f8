/*
 * Guides the user through granting camera access before moving on. onCreate loads a banner,
 * disables the next button, and enables it again at once if the camera permission is already held.
 * Tapping the camera row asks for the permission on API 23 and up. onRequestPermissionsResult then
 * marks the row and enables the button when the grant comes back. The next button opens
 * SoundActivity.
 */
package com.cyvafen.apponevcol.dtt;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.hk.hkrtc.R;

import defpackage.ActivityNavigator;
import defpackage.AdInitHelper;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;

/**
 * First step of the permission walk-through. The next button stays disabled until the camera
 * permission is granted, then it opens SoundActivity.
 */
public class CameraActivity extends AppCompatActivity {
    public TextView cameraIcon;
    public Button nextButton;
    public AdInitHelper bannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558434);

        bannerAd = new AdInitHelper(this);
        bannerAd.bind(findViewById(R.id.adLayout));
        bannerAd.load();

        cameraIcon = findViewById(R.id.camera_icon);
        cameraIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Activity method requestPermissions exists only from API 23, so on older
                // versions the tap does nothing; there, permissions are granted at install time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkCameraPermission(CameraActivity.this);
                }
            }
        });

        nextButton = findViewById(R.id.btn_next);
        // The button starts disabled so it cannot skip the step; the check at the end of onCreate
        // turns it back on when the permission was granted earlier, such as on a later visit.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.open(CameraActivity.this, SoundActivity.class, true);
            }
        });
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Drawable drawable = getResources().getDrawable(2131230883);
            cameraIcon.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            nextButton.setEnabled(true);
        }
    }

    public static void checkCameraPermission(CameraActivity activity) {
        activity.updateCameraIcon();
    }

    /**
     * While the permission is denied, this starts the system request under code 100. Otherwise it
     * only redraws the icon at a fixed 60 by 60, because setCompoundDrawables draws with the
     * bounds already set on the drawable. This branch never changes the next button.
     */
    public final void updateCameraIcon() {
        if (ContextCompat.checkSelfPermission(CameraActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
        } else {
            Drawable drawable = getResources().getDrawable(2131230883);
            drawable.setBounds(0, 0, 60, 60);
            cameraIcon.setCompoundDrawables(drawable, null, null, null);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // An empty grantResults array, as when the request is interrupted, falls to the denied
            // branch and shows the toast. The inner checkSelfPermission confirms the grant again
            // before the icon and button change.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                if (ContextCompat.checkSelfPermission(CameraActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    Drawable drawable = getResources().getDrawable(2131230883);
                    cameraIcon.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    nextButton.setEnabled(true);
                }
            } else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }
}
