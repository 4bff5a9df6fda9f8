/*
 * Robolectric tests for StartActivity, ProfileActivity, SettingActivity and UpdateActivity, driven
 * through ScreenTest's helpers. They check where each button leads, that the terms answer is
 * stored under TERMS_ACCEPTED, the offline dialog, and the store and share intents built from the
 * package name. They also cover the profile form's checks and stored values and the update check.
 * In one test PlayAnswers replaces AppUpdateManagerFactory, so the update service answers with or
 * without an update.
 */
package com.cyvafen.apponevcol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cyvafen.apponevcol.apponevcol.data.MainActivity;
import com.cyvafen.apponevcol.dtt.ProfileActivity;
import com.cyvafen.apponevcol.dtt.SettingActivity;
import com.cyvafen.apponevcol.dtt.StartActivity;
import com.cyvafen.apponevcol.dtt.UpdateActivity;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.hk.hkrtc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import defpackage.AppKeys;
import defpackage.PrefsHelper;

/** The home screen, profile, settings and update. */
public class HomeTest extends ScreenTest {

    /**
     * The toast that every purchase attempt in these tests is expected to end with.
     */
    private static final String UNPAID = "The purchase did not go through.";

    @Test
    public void startButtonsOpenTheirScreens() {
        StartActivity start = open(StartActivity.class);
        click(start, R.id.main);
        assertOpens(start, MainActivity.class);
        click(start, R.id.settings);
        assertOpens(start, SettingActivity.class);
        click(start, R.id.profile);
        assertOpens(start, ProfileActivity.class);
        click(start, R.id.update);
        assertOpens(start, UpdateActivity.class);
        assertFalse(start.isFinishing());
    }

    @Test
    public void termsYesStoresTheAnswerAndTheDialogDoesNotComeBack() {
        StartActivity start = open(StartActivity.class);
        // The terms dialog is expected to be showing by the 1000 ms mark.
        wait(1000);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        terms.findViewById(R.id.yes).performClick();
        assertTrue(PrefsHelper.getBoolean(AppKeys.TERMS_ACCEPTED));
        assertFalse(terms.isShowing());

        // Clearing the recorded dialogs lets the null check prove that a second StartActivity,
        // with TERMS_ACCEPTED stored, shows no dialog at all.
        ShadowDialog.reset();
        open(StartActivity.class);
        wait(1000);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(start.isFinishing());
    }

    @Test
    public void recreatedWithinTheSecondShowsTheTermsOnce() {
        // recreate replaces the first instance before the second is up, and the two instances
        // together must show the terms only once.
        Robolectric.buildActivity(StartActivity.class).setup().recreate();
        wait(1000);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void termsNoFinishesWithItsToast() {
        StartActivity start = open(StartActivity.class);
        wait(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertTrue(start.isFinishing());
        assertFalse(PrefsHelper.getBoolean(AppKeys.TERMS_ACCEPTED));
        assertToast("If you want to use application you need to agree with terms");
    }

    @Test
    public void withoutNetworkStartShowsTheDialogWhoseOkFinishes() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what ConnectionChecker reads as offline; the dialog is expected
        // at once, without any wait.
        shadowOf(cm).setActiveNetworkInfo(null);
        StartActivity start = open(StartActivity.class);
        Dialog offline = ShadowDialog.getLatestDialog();
        assertTrue(offline.isShowing());
        offline.findViewById(R.id.ok).performClick();
        assertTrue(start.isFinishing());
    }

    @Test
    public void rateOpensTheStorePageOfThisApp() {
        StartActivity start = open(StartActivity.class);
        click(start, R.id.info_rate);
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent store = next(start);
        // The market: form is the intent recorded, with this app's package name as the id.
        assertEquals("market://details?id=com.hk.hkrtc", store.getDataString());
    }

    @Test
    public void profileChecksTheFormThenStoresAndOpensStart() {
        // Values stored before the screen opens must fill the form: the name in the EditText and
        // "male" as the checked radio button.
        PrefsHelper.putString(AppKeys.USER_NAME, "Ravi");
        PrefsHelper.putString(AppKeys.USER_GENDER, "male");
        ProfileActivity profile = open(ProfileActivity.class);
        EditText name = profile.findViewById(R.id.editText);
        assertEquals("Ravi", name.getText().toString());
        assertTrue(((RadioButton) profile.findViewById(R.id.radio_male)).isChecked());

        // An empty name is refused first, then a name with no gender; neither attempt may start a
        // screen.
        name.setText("");
        click(profile, R.id.btn_save);
        assertToast("Please enter your name.");
        name.setText("Mira");
        ((android.widget.RadioGroup) profile.findViewById(R.id.radio_group)).clearCheck();
        click(profile, R.id.btn_save);
        assertToast("Please select gender.");
        assertNull(next(profile));

        ((RadioButton) profile.findViewById(R.id.radio_female)).setChecked(true);
        click(profile, R.id.btn_save);
        // The values are written under USER_NAME and USER_GENDER and read back through NAME and
        // GENDER, which share those keys.
        assertEquals("Mira", PrefsHelper.getString(AppKeys.NAME));
        assertEquals("female", PrefsHelper.getString(AppKeys.GENDER));
        assertOpens(profile, StartActivity.class);
    }

    @Test
    public void settingsRowsDoTheirJobs() {
        SettingActivity settings = open(SettingActivity.class);
        // The expected text joins a version name and a version code with a comma.
        assertEquals("1.0, 1", ((TextView) settings.findViewById(R.id.version_text)).getText().toString());

        click(settings, R.id.share_layout);
        Intent chooser = next(settings);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser carries the share intent in EXTRA_INTENT, and its text must end with the
        // store details query for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.hk.hkrtc"));

        click(settings, R.id.privacyLayout);
        // The privacy row opens the address held in the privacy_policy_url string resource.
        assertEquals(settings.getString(R.string.privacy_policy_url), next(settings).getDataString());

        click(settings, R.id.remove_ads_row);
        // Removing ads asks first; confirm taps Yes, and the purchase is expected to fail with
        // UNPAID.
        confirm();
        assertToast(UNPAID);

        click(settings, R.id.rate_row);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        click(settings, R.id.updateLayout);
        assertOpens(settings, UpdateActivity.class);
        click(settings, R.id.btn_save);
        assertOpens(settings, StartActivity.class);
    }

    @Test
    public void updateScreenChecksRemovesAdsAndGoesHome() {
        UpdateActivity update = open(UpdateActivity.class);
        assertEquals("1.0, 1", ((TextView) update.findViewById(R.id.app_version)).getText().toString());

        click(update, R.id.check_for_update);
        Dialog checking = ShadowDialog.getLatestDialog();
        assertTrue(checking.isShowing());
        // Polls for up to 50 × 100 ms = 5 s and stops as soon as the checking dialog closes.
        for (int i = 0; i < 50 && checking.isShowing(); i++) {
            wait(100);
        }
        assertFalse(checking.isShowing());
        assertToast("No update found");

        click(update, R.id.remove_ads);
        confirm();
        assertToast(UNPAID);

        click(update, R.id.back_home);
        assertOpens(update, StartActivity.class);
        assertTrue(update.isFinishing());
    }

    @Test
    @Config(shadows = PlayAnswers.class, instrumentedPackages = "com.google.android.play.core.appupdate")
    public void updateAnswerClosesTheCheckAndOffersOnlyOnALiveScreen() {
        // Set before each check so that create builds the manager with or without an update.
        PlayAnswers.updateAvailable = false;
        UpdateActivity update = open(UpdateActivity.class);
        click(update, R.id.check_for_update);
        Dialog checking = ShadowDialog.getLatestDialog();
        // wait(0) lets the fake's answer through: with no update, the checking dialog closes and
        // no other dialog follows, so the latest is still the same one.
        wait(0);
        assertFalse(checking.isShowing());
        assertSame(checking, ShadowDialog.getLatestDialog());

        PlayAnswers.updateAvailable = true;
        click(update, R.id.check_for_update);
        // With an immediate update available, an AlertDialog offering it must appear.
        wait(0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // A screen destroyed before its answer arrives must show nothing, so the latest dialog
        // stays its checking dialog.
        ActivityController<UpdateActivity> gone = Robolectric.buildActivity(UpdateActivity.class).setup();
        click(gone.get(), R.id.check_for_update);
        checking = ShadowDialog.getLatestDialog();
        gone.pause().stop().destroy();
        wait(0);
        assertSame(checking, ShadowDialog.getLatestDialog());
    }

    /** Play's own fake update service, answering with or without an immediate update. */
    @Implements(AppUpdateManagerFactory.class)
    public static class PlayAnswers {
        /**
         * Static, so the value carries over until it is set again; the test sets it before each
         * check.
         */
        static boolean updateAvailable;

        @Implementation
        protected static AppUpdateManager create(Context context) {
            FakeAppUpdateManager manager = new FakeAppUpdateManager(context);
            // 2 is the available version code, above the 1 that the test build shows as its own.
            if (updateAvailable) manager.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
            return manager;
        }
    }

    /** Taps Yes on the remove-ads question. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
