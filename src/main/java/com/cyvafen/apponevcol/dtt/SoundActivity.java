/*
 * Shows one permission step for changing audio settings. A banner ad is loaded, tapping the
 * permission text requests MODIFY_AUDIO_SETTINGS, and the next button stays disabled until that
 * permission is seen as granted. onCreate covers a grant from an earlier visit and
 * onRequestPermissionsResult covers a fresh grant; both then show the checked icon and enable the
 * button. Request code 100 ties speakerPermission to the result handler, so the two must change
 * together.
 */
package com.cyvafen.apponevcol.dtt;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.hk.hkrtc.R;

import defpackage.ActivityNavigator;
import defpackage.AdInitHelper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class SoundActivity extends AppCompatActivity {
    public AdInitHelper adHelper;
    public TextView permissionText;
    public Button nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speaker);


        adHelper = new AdInitHelper(this);
        adHelper.setContainer(findViewById(R.id.banner));
        adHelper.load();

        permissionText = findViewById(R.id.allow);
        permissionText.setOnClickListener(v -> {
            // Activity.requestPermissions exists only from API 23, so on older releases a tap on
            // the text does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                speakerPermission();
            }


        });


        nextButton = findViewById(R.id.next);
        // Disabled first; only the check at the end of onCreate or a granted result in
        // onRequestPermissionsResult enables it again.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(v -> {
            // Inside the lambda, this is still the activity, because lambdas do not rebind it.
            ActivityNavigator.open(this,MicroPhoneActivity.class,true);

        });



        // Check if permission is already granted
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.MODIFY_AUDIO_SETTINGS)
                == PackageManager.PERMISSION_GRANTED) {
            Drawable drawable = getResources().getDrawable(R.drawable.checked);
            permissionText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

            nextButton.setEnabled(true);
        }
    }



    public final void speakerPermission() {
        // Request the permission if it is missing, otherwise mark it as granted
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.MODIFY_AUDIO_SETTINGS)
                == PackageManager.PERMISSION_DENIED) {
            requestPermissions(
                    new String[]{Manifest.permission.MODIFY_AUDIO_SETTINGS},
                    100
            );
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.checked);
            // setCompoundDrawables draws with the drawable's own bounds, which are empty until set
            // here. The result is a 60 by 60 pixel icon, unlike the intrinsic size used by the
            // other two paths in this class.
            drawable.setBounds(0, 0, 60, 60);
            permissionText.setCompoundDrawables(drawable, null, null, null);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // An empty grantResults array means the request was interrupted. That case is treated
            // like a denial, so the toast is shown.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Check if permission is already granted
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.MODIFY_AUDIO_SETTINGS)
                        == PackageManager.PERMISSION_GRANTED) {
                    Drawable drawable = getResources().getDrawable(R.drawable.checked);
                    permissionText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                    nextButton.setEnabled(true);
                }
            } else {
                Toast.makeText(
                        SoundActivity.this,
                        "Sound permission denied",
                        Toast.LENGTH_LONG
                ).show();
            }
        }
    }






}
