/*
 * Settings-style screen with ads. It shows the installed version, offers a remove-ads prompt,
 * checks the store for an update, and returns home through an interstitial. The update check opens
 * a blocking dialog and asks Play Core's AppUpdateManager for update info. Either the success or
 * the failure listener closes that dialog. Only an available update that allows the immediate type
 * leads to a second prompt. The remove-ads row goes through showRemoveAdsDialog, whose yes button
 * hands a PurchaseRequest to the interstitial.
 */
package com.cyvafen.apponevcol.dtt;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hk.hkrtc.R;

import defpackage.AdCallback;
import defpackage.AdInitHelper;
import defpackage.BannerAdHelper;
import defpackage.BannerSize;
import androidx.appcompat.app.AppCompatActivity;
import defpackage.CancelClickListener;
import defpackage.InterstitialAdHelper;
import defpackage.ActivityNavigator;
import defpackage.PurchaseRequest;
import defpackage.UpdateClickListener;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public class UpdateActivity extends AppCompatActivity {

    public RelativeLayout removeAdsRow, updateCheckRow;

    public InterstitialAdHelper interstitialAd;

    public Button nextButton;


    public TextView versionText;

    public EditText feedbackInput;

    public RadioGroup choiceGroup;


    public RadioButton optionOne, optionTwo;

    public CheckBox agreeCheckBox;

    public BannerAdHelper smartBanner;
    public AdInitHelper adHelper;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);


        // Smart banner implementation
        smartBanner = new BannerAdHelper(this);
        smartBanner.attach(findViewById(R.id.adView), BannerSize.SMART_BANNER);

        // Single banner implementation
        adHelper = new AdInitHelper(this);
        adHelper.setContainer(findViewById(R.id.banner));
        adHelper.load();

        // Interstitial ad
        interstitialAd = new InterstitialAdHelper(this);



        // Feedback input value
        feedbackInput = findViewById(R.id.feedback_input);

        choiceGroup = findViewById(R.id.choice_radio_group);

        agreeCheckBox = findViewById(R.id.agree);

        optionOne = findViewById(R.id.option1);

        optionTwo = findViewById(R.id.option2);


        versionText = findViewById(R.id.app_version);
        // Fallbacks used when the package lookup fails, which gives the text 1.0, 1. Otherwise,
        // version name 2.3 with code 15 reads 2.3, 15.
        String versionName = "1.0";
        int versionCode = 1;

        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionText.setText(versionName + ", " + versionCode);

        removeAdsRow = findViewById(R.id.remove_ads);
        removeAdsRow.setOnClickListener(v -> runRemoveAds(this));



        // Check for Update
        updateCheckRow = findViewById(R.id.check_for_update);

        updateCheckRow.setOnClickListener(v -> {

            // Not cancelable: it closes only when the lookup below answers.
            Dialog dialog = new Dialog(UpdateActivity.this, R.style.AlertDialogCustom2);
            dialog.setContentView(R.layout.dialogue_update);
            // The white background replaces whatever window background the AlertDialogCustom2
            // style sets.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));

            dialog.setCancelable(false);
            dialog.show();

            // A new manager is created on each tap. The task completes asynchronously, and its
            // listeners run later on the main thread.
            Task<AppUpdateInfo> appUpdateInfoTask = AppUpdateManagerFactory.create(this).getAppUpdateInfo();

            appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {

                // isDestroyed guards against the answer arriving after the activity was destroyed,
                // when dismissing or showing windows for it is no longer valid.
                if (!isDestroyed() && dialog.isShowing()) {
                    dialog.dismiss();
                }

                // Update available and allowed as an immediate update, offered only while this
                // screen still has a window to show it on
                if (!isDestroyed() && appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {

                    AlertDialog.Builder updateDialog = new AlertDialog.Builder(UpdateActivity.this);
                    updateDialog.setMessage("New update available. \n Features improvements.");
                    // Button handling lives in UpdateClickListener and CancelClickListener, which
                    // receive this activity. When no immediate update is available, the success
                    // path ends after the dismiss above, with no message.
                    updateDialog.setPositiveButton("Update",new UpdateClickListener(this));
                    updateDialog.setNegativeButton("Cancel",new CancelClickListener(this));
                    AlertDialog alertDialog = updateDialog.create();
                    alertDialog.show();

                }
            });

            appUpdateInfoTask.addOnFailureListener(e -> {
                if (!isDestroyed() && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The toast is shown for any failure of the lookup, whatever its cause.
                Toast.makeText(this, "No update found", Toast.LENGTH_SHORT).show();

            });

        });





        nextButton = findViewById(R.id.back_home);
        nextButton.setOnClickListener(v -> {

            interstitialAd.show(new AdCallback() {
                @Override
                public void onAdDismissed() {
                    super.onAdDismissed();
                    // Navigation runs 100 ms after the ad callback; a failed ad reaches here
                    // through onAdFailed.
                    new Handler().postDelayed(() -> {
                        ActivityNavigator.open(UpdateActivity.this, StartActivity.class, true);

                    }, 100L);
                }

                @Override
                public void onAdFailed() {
                    super.onAdFailed();
                    onAdDismissed();
                }
            });

        });
    }



    public final void showRemoveAdsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(UpdateActivity.this);

        builder.setTitle("Remove Ads?");
        builder.setMessage("Do you want to remove ads?");

        // Not cancelable, so only the two buttons close the prompt.
        builder.setCancelable(false);
        // The prompt is dismissed before the interstitial, and PurchaseRequest handles what
        // happens after the ad.
        builder.setPositiveButton("Yes", (dialogInterface, which) -> {

            dialogInterface.dismiss();

            interstitialAd.show(new PurchaseRequest(UpdateActivity.this));

        });

        // No only closes the prompt; no ad is shown.
        builder.setNegativeButton("No", (dialogInterface, which) -> dialogInterface.dismiss());

        final AlertDialog alertDialog = builder.create();
        // Replaces the title set on the builder, so the prompt shows the string resource instead.
        alertDialog.setTitle(getString(R.string.content_description));
        // getButton returns the button only once the dialog is shown, so the color is applied from
        // the show listener.
        alertDialog.setOnShowListener(dialog -> alertDialog.getButton(Dialog.BUTTON_POSITIVE)
                .setTextColor(getResources().getColor(R.color.colorPrimary)));
        alertDialog.show();

    }


    public static void runRemoveAds(UpdateActivity updateActivity) {
        // Static entry point used by the remove-ads row listener; it only forwards to
        // showRemoveAdsDialog.
        updateActivity.showRemoveAdsDialog();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
