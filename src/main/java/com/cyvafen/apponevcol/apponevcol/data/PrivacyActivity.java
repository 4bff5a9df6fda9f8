/*
 * Gates the user behind a terms checkbox. The continue button saves PRIVACY_ACCEPTED as true
 * through PrefsHelper and opens PromoActivity only when the box is ticked; otherwise it shows a
 * toast and stays on this screen.
 */
package com.cyvafen.apponevcol.apponevcol.data;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.hk.hkrtc.R;
import com.cyvafen.apponevcol.dtt.PromoActivity;

import defpackage.AppKeys;
import defpackage.PrefsHelper;
import androidx.appcompat.app.AppCompatActivity;
import defpackage.ActivityNavigator;

public class PrivacyActivity extends AppCompatActivity {

    public TextView termsText;
    public Button continueButton;
    public CheckBox checkbox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558441);

        checkbox = (CheckBox) findViewById(R.id.checkbox);
        termsText = (TextView) findViewById(2131362441);
        // ScrollingMovementMethod lets long terms text scroll inside the TextView itself, without
        // a surrounding ScrollView.
        termsText.setMovementMethod(new ScrollingMovementMethod());

        continueButton = (Button) findViewById(2131361934);


        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkbox.isChecked()) {
                    // The flag is stored before navigating, so acceptance is recorded even if the
                    // next screen fails to open.
                    PrefsHelper.putBoolean(AppKeys.PRIVACY_ACCEPTED, true);
                    ActivityNavigator.open(PrivacyActivity.this, PromoActivity.class, true);
                } else {
                    Toast.makeText(PrivacyActivity.this, "Please Check terms and Privacy Policy", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
