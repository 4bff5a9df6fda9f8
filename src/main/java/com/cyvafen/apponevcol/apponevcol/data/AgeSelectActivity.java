/*
 * Shows an age choice and gates the next step on it. The Next button toasts when no radio button
 * is checked. Otherwise it records AGE_SELECTED in PrefsHelper and opens UserInfoActivity in place
 * of this screen.
 */
package com.cyvafen.apponevcol.apponevcol.data;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hk.hkrtc.R;

import defpackage.ActivityNavigator;
import defpackage.AppKeys;
import defpackage.PrefsHelper;

/** The user picks an age range; next stores that the age is given and opens UserInfoActivity. */
public class AgeSelectActivity extends AppCompatActivity {
    public RadioGroup ageGroup;
    public Button nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age_select);

        ageGroup = findViewById(R.id.radio_group);
        nextButton = findViewById(R.id.btn_next);
        nextButton.setOnClickListener(v -> {
            // RadioGroup reports -1 when nothing is checked; which range was picked is never
            // stored, only that one was.
            if (ageGroup.getCheckedRadioButtonId() == -1) {
                Toast.makeText(AgeSelectActivity.this, "Please select your age.", Toast.LENGTH_SHORT).show();
            } else {
                PrefsHelper.putBoolean(AppKeys.AGE_SELECTED, true);
                // Passing true makes ActivityNavigator finish this screen, so Back from
                // UserInfoActivity does not return here.
                ActivityNavigator.open(AgeSelectActivity.this, UserInfoActivity.class, true);
            }
        });
    }
}
