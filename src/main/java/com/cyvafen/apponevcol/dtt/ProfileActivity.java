/*
 * Collects the user's name and gender, prefills them from preferences, and saves them before
 * moving to StartActivity. On creation it first checks connectivity; when offline, it shows a
 * dialog whose exit action finishes the screen. It then loads a banner and restores any stored
 * values. The save button validates both inputs in order, and writes and navigates only when both
 * are present.
 */
package com.cyvafen.apponevcol.dtt;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.hk.hkrtc.R;

import defpackage.ActivityNavigator;
import defpackage.AdInitHelper;
import defpackage.AppKeys;
import defpackage.ConnectionChecker;
import defpackage.PrefsHelper;
import androidx.appcompat.app.AppCompatActivity;

@SuppressLint({"NewApi", "WrongKeyManager", "ResourceType"})
public class ProfileActivity extends AppCompatActivity {
    public EditText nameInput;
    public RadioGroup genderGroup;
    public RadioButton maleButton, femaleButton;
    public Button saveButton;
    public Dialog exitDialog;
    public AdInitHelper bannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558442);

        // The offline dialog appears before the rest of the screen is set up, and setup still
        // continues underneath it.
        if (!ConnectionChecker.isConnected(this)) {
            showExitDialog();
        }

        bannerAd = new AdInitHelper(this);
        bannerAd.bind(findViewById(R.id.adLayout));
        bannerAd.load();

        nameInput = findViewById(R.id.editText);
        genderGroup = findViewById(R.id.radio_group);
        maleButton = genderGroup.findViewById(R.id.radio_male);
        femaleButton = genderGroup.findViewById(R.id.radio_female);

        String name = PrefsHelper.getString(AppKeys.NAME);
        String gender = PrefsHelper.getString(AppKeys.GENDER);
        // An empty stored value leaves the input as it is; a stored gender other than male or
        // female checks neither radio button.
        if (!name.equals("")) {
            nameInput.setText(name);
        }
        if (!gender.equals("")) {
            if (gender.equals("male")) {
                maleButton.setChecked(true);
            } else if (gender.equals("female")) {
                femaleButton.setChecked(true);
            }
        }

        saveButton = findViewById(R.id.btn_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is checked first, then the gender, so with both missing only the name
                // toast appears. Only an exactly empty name is rejected, so a name of spaces
                // passes.
                if (nameInput.getText().toString().equals("")) {
                    Toast.makeText(ProfileActivity.this, "Please enter your name.", Toast.LENGTH_SHORT).show();
                } else if (genderGroup.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(ProfileActivity.this, "Please select gender.", Toast.LENGTH_SHORT).show();
                } else {
                    PrefsHelper.putString(AppKeys.NAME, nameInput.getText().toString());
                    // Any checked id other than radio_male is saved as female.
                    if (genderGroup.getCheckedRadioButtonId() == R.id.radio_male){
                        PrefsHelper.putString(AppKeys.GENDER, "male");
                    }else {
                        PrefsHelper.putString(AppKeys.GENDER, "female");
                    }
                    ActivityNavigator.open(ProfileActivity.this, StartActivity.class, true);
                }
            }
        });
    }

    public final void showExitDialog() {
        // A dialog still on screen is dismissed before being replaced, so repeated calls do not
        // stack dialogs.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            exitDialog = null;
        }

        exitDialog = new Dialog(this, 2131952190);
        exitDialog.setContentView(2131558529);

        exitDialog.setCancelable(true);

        exitDialog.findViewById(R.id.tvExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Skips showing the dialog when the activity is already finishing.
        if (!isFinishing()) {
            exitDialog.show();
        }
    }

}
