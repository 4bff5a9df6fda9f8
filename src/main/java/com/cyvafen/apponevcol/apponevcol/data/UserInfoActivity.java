/*
 * Collects a name, a gender choice and an 18+ confirmation. Validation runs in a fixed order and
 * stops at the first missing item with a toast. On success it saves USER_NAME, USER_GENDER and
 * PROFILE_COMPLETED through PrefsHelper, shows an interstitial ad, and opens CheckActivity 100 ms
 * after the ad closes or fails.
 */
package com.cyvafen.apponevcol.apponevcol.data;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.cyvafen.apponevcol.dtt.CheckActivity;

import defpackage.AppKeys;
import defpackage.InterstitialAdHelper;
import defpackage.AdInitHelper;
import defpackage.AdCallback;
import defpackage.PrefsHelper;
import androidx.appcompat.app.AppCompatActivity;
import defpackage.ActivityNavigator;

public class UserInfoActivity extends AppCompatActivity {
    public AdInitHelper adManager;
    public InterstitialAdHelper interstitialAd;
    public Button submitButton;
    public EditText nameInput;
    public RadioButton maleButton, femaleButton;
    public RadioGroup genderGroup;
    public CheckBox ageCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558452);

        adManager = new AdInitHelper(this);
        adManager.setAdContainer((ViewGroup) findViewById(2131361891));
        adManager.loadAd();
        interstitialAd = new InterstitialAdHelper(this);
        nameInput = (EditText) findViewById(2131362423);
        genderGroup = (RadioGroup) findViewById(2131362266);
        ageCheck = (CheckBox) findViewById(2131361999);
        maleButton = (RadioButton) findViewById(2131362267);
        femaleButton = (RadioButton) findViewById(2131362265);
        submitButton = (Button) findViewById(2131361956);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the first failing check is reported per tap. The name test is an exact
                // comparison with the empty string, so input of just spaces, such as " ", passes
                // and is saved as typed.
                if (nameInput.getText().toString().equals("")) {
                    Toast.makeText(UserInfoActivity.this, "Please enter your name.", Toast.LENGTH_SHORT).show();
                } else if (genderGroup.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(UserInfoActivity.this, "Please select gender.", Toast.LENGTH_SHORT).show();
                } else if (!ageCheck.isChecked()) {
                    Toast.makeText(UserInfoActivity.this, "Check if you are 18+", Toast.LENGTH_SHORT).show();
                } else {

                    PrefsHelper.putString(AppKeys.USER_NAME, nameInput.getText().toString());
                    // Gender is derived from the checked id: the id bound to maleButton stores
                    // "male", and any other checked id stores "female". Validation has already
                    // ruled out -1 here.
                    if (genderGroup.getCheckedRadioButtonId() == 2131362267) {
                        PrefsHelper.putString(AppKeys.USER_GENDER, "male");
                    } else {
                        PrefsHelper.putString(AppKeys.USER_GENDER, "female");
                    }
                    // All profile values are written before the ad is shown, so they persist even
                    // if the user leaves while the ad is on screen.
                    PrefsHelper.putBoolean(AppKeys.PROFILE_COMPLETED, true);

                    // Failure calls onAdClosed, so both outcomes share the delayed navigation to
                    // CheckActivity.
                    interstitialAd.show(new AdCallback() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ActivityNavigator.open(UserInfoActivity.this, CheckActivity.class, true);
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
            }
        });

    }
}
