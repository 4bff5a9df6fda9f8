/*
 * Builds the settings screen: two banner placements, an app version line, and rows for removing
 * ads, rating, checking updates, sharing and opening the privacy link. Each row acts on its own
 * when tapped. The remove-ads row goes through a static helper to a confirmation dialog whose Yes
 * action passes a PurchaseRequest to the interstitial helper. The continue button shows an
 * interstitial and then opens StartActivity, also when the ad fails.
 */
package com.cyvafen.apponevcol.dtt;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hk.hkrtc.R;

import defpackage.ActivityNavigator;
import defpackage.AdCallback;
import defpackage.AdInitHelper;
import defpackage.BannerAdHelper;
import defpackage.BannerSize;
import defpackage.InterstitialAdHelper;
import defpackage.PurchaseRequest;
import defpackage.RateDialog;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class SettingActivity extends AppCompatActivity {


    public Button continueButton;
    public EditText nameInput;
    public RadioGroup genderGroup;
    public RadioButton maleButton, femaleButton;
    public RelativeLayout removeAdsRow, rateRow, updateRow, shareRow, privacyRow;
    public CheckBox optionCheckBox;
    public TextView versionText;
    public InterstitialAdHelper interstitialAd;
    public AdInitHelper bannerAd;
    public BannerAdHelper smartBanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558444);
        // Two ad helpers fill separate containers: bannerLayout with the SMART_BANNER size, and
        // adLayout.
        smartBanner = new BannerAdHelper(this);
        smartBanner.bind(findViewById(R.id.bannerLayout), BannerSize.SMART_BANNER);
        bannerAd = new AdInitHelper(this);
        bannerAd.bind(findViewById(R.id.adLayout));
        bannerAd.load();
        interstitialAd = new InterstitialAdHelper(this);

        nameInput = findViewById(R.id.editText);
        genderGroup = findViewById(R.id.radio_group);
        optionCheckBox = findViewById(R.id.optionCheckbox);
        maleButton = findViewById(R.id.radio_male);
        femaleButton = findViewById(R.id.radio_female);
        versionText = findViewById(R.id.version_text);
        // These defaults are used only if the package lookup throws; the lookup of the app's own
        // package is wrapped because NameNotFoundException is a checked exception. For example,
        // version name 1.0 and code 1 show as "1.0, 1".
        int versionCode = 1;
        String version = "1.0";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionText.setText(version + ", " + versionCode);

        removeAdsRow = findViewById(R.id.remove_ads_row);
        removeAdsRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.launchRemoveAdsDialog(SettingActivity.this);
            }
        });
        rateRow = findViewById(R.id.rate_row);
        rateRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Constructing RateDialog is the whole action; no reference to it is kept.
                new RateDialog(SettingActivity.this);
            }
        });
        updateRow = findViewById(R.id.updateLayout);
        updateRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.open(SettingActivity.this, UpdateActivity.class, true);
            }
        });
        shareRow = findViewById(R.id.share_layout);
        shareRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subject and the body use the same string resource; the body adds a Play
                // Store link built from getPackageName, so it follows the package of the running
                // build.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(2131886112));
                share.putExtra(Intent.EXTRA_TEXT, getResources().getString(2131886112) + "\n\n" + "Click to download:" + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(share, "Share via"));
            }
        });
        privacyRow = findViewById(R.id.privacyLayout);
        privacyRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // CATEGORY_BROWSABLE limits the target to apps that can be opened from a link.
                    // With no such app, startActivity throws ActivityNotFoundException, which is
                    // printed instead of crashing the screen.
                    Intent browse = new Intent();
                    browse.setAction(Intent.ACTION_VIEW);
                    browse.addCategory(Intent.CATEGORY_BROWSABLE);
                    browse.setData(Uri.parse(getResources().getString(2131886371)));
                    startActivity(browse);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        continueButton = findViewById(R.id.btn_save);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onAdFailed calls onAdClosed, so StartActivity opens after 100 ms either way.
                interstitialAd.show(new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ActivityNavigator.open(SettingActivity.this, StartActivity.class, true);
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
     * This static entry point is used by the row's click listener and only forwards to the
     * instance method.
     */
    public static void launchRemoveAdsDialog(SettingActivity activity) {
        activity.showRemoveAdsDialog();
    }

    public final void showRemoveAdsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
        builder.setTitle("Remove Ads?");
        builder.setMessage("Do you want to remove ads?");
        // Because the dialog is not cancelable, it closes only through Yes or No.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", (dialog, id) -> {
            dialog.dismiss();
            // The dialog is dismissed before the interstitial is requested, and a PurchaseRequest
            // bound to this activity is passed to show as its callback.
            interstitialAd.show(new PurchaseRequest(SettingActivity.this));
        });
        builder.setNegativeButton("No", (dialog, id) -> dialog.dismiss());
        AlertDialog alert = builder.create();
        // This replaces the title set on the builder, so the string resource appears instead of
        // "Remove Ads?".
        alert.setTitle(getString(2131886112));
        // The positive button exists only once the dialog is shown, so its colour is set in the
        // show listener; getButton called before show returns null.
        alert.setOnShowListener(dialog -> alert.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(getResources().getColor(R.color.colorPrimary)));
        alert.show();
    }
}
