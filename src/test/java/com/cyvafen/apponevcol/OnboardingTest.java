/*
 * Drives the onboarding screens under Robolectric: each test opens a screen through the ScreenTest
 * helpers, sets stored flags with PrefsHelper, taps views and checks which screen opens next or
 * which toast shows. The stored flags are what link the screens: splash, promo and the permission
 * walk each route by what earlier screens saved. The tests expect these flags to start unset in
 * every test; the first one relies on that to see the privacy screen.
 */
package com.cyvafen.apponevcol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.cyvafen.apponevcol.apponevcol.data.AgeSelectActivity;
import com.cyvafen.apponevcol.apponevcol.data.PrivacyActivity;
import com.cyvafen.apponevcol.apponevcol.data.UserInfoActivity;
import com.cyvafen.apponevcol.dtt.CameraActivity;
import com.cyvafen.apponevcol.dtt.CheckActivity;
import com.cyvafen.apponevcol.dtt.FinishActivity;
import com.cyvafen.apponevcol.dtt.MicroPhoneActivity;
import com.cyvafen.apponevcol.dtt.ProfileActivity;
import com.cyvafen.apponevcol.dtt.PromoActivity;
import com.cyvafen.apponevcol.dtt.SoundActivity;
import com.cyvafen.apponevcol.dtt.SplashActivity;
import com.cyvafen.apponevcol.dtt.StartActivity;
import com.cyvafen.apponevcol.dtt.StorageActivity;
import com.hk.hkrtc.R;

import org.junit.Test;

import defpackage.AppKeys;
import defpackage.PrefsHelper;

/** Launch, privacy, promo, age and user info, the permission walk, finish. */
public class OnboardingTest extends ScreenTest {

    @Test
    public void launchOpensPrivacyUntilItIsAcceptedThenPromo() {
        // With PRIVACY_ACCEPTED unset, splash routes to privacy; once the flag is stored, a
        // freshly opened splash routes to promo.
        assertOpens(open(SplashActivity.class), PrivacyActivity.class);
        PrefsHelper.putBoolean(AppKeys.PRIVACY_ACCEPTED, true);
        assertOpens(open(SplashActivity.class), PromoActivity.class);
    }

    @Test
    public void privacyNeedsTheBoxCheckedThenStoresAndOpensPromo() {
        PrivacyActivity privacy = open(PrivacyActivity.class);
        click(privacy, R.id.btn_continue);
        assertToast("Please Check terms and Privacy Policy");
        // next waits 600 ms, so null here shows that an unchecked box blocks navigation as well as
        // showing the toast.
        assertNull(next(privacy));

        ((CheckBox) privacy.findViewById(R.id.checkbox)).setChecked(true);
        click(privacy, R.id.btn_continue);
        assertTrue(PrefsHelper.getBoolean(AppKeys.PRIVACY_ACCEPTED));
        assertOpens(privacy, PromoActivity.class);
        // Privacy finishes itself, so back cannot return to it.
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void promoNextFollowsTheStoredFlags() {
        PromoActivity promo = open(PromoActivity.class);
        // With neither flag set, next leads to age select; the same promo instance is clicked
        // again below, so the flags are read at each click rather than when the screen is created.
        click(promo, R.id.nextBtn);
        assertOpens(promo, AgeSelectActivity.class);

        PrefsHelper.putBoolean(AppKeys.AGE_SELECTED, true);
        click(promo, R.id.nextBtn);
        // AGE_SELECTED without CHECK_DONE leads to the permission check.
        assertOpens(promo, CheckActivity.class);

        PrefsHelper.putBoolean(AppKeys.CHECK_DONE, true);
        click(promo, R.id.nextBtn);
        // Both flags set skip straight to start.
        assertOpens(promo, StartActivity.class);
    }

    @Test
    public void promoBackTwiceOpensFinish() {
        PromoActivity promo = open(PromoActivity.class);
        promo.onBackPressed();
        // The first back press opens nothing; only the second one does.
        assertNull(next(promo));
        promo.onBackPressed();
        assertOpens(promo, FinishActivity.class);
        assertTrue(promo.isFinishing());
    }

    @Test
    public void promoImageOpensTheStoredLinkInACustomTab() {
        // With no link stored under "qureka_id", the promo image is hidden.
        assertEquals(View.GONE, open(PromoActivity.class).findViewById(R.id.promoImage).getVisibility());

        PrefsHelper.putString("qureka_id", "https://promo.example/play");
        // A second promo screen is opened so that the link is already stored when it is created.
        PromoActivity promo = open(PromoActivity.class);
        click(promo, R.id.promoImage);
        Intent tab = next(promo);
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://promo.example/play", tab.getDataString());
        // This session extra is the one a custom-tabs intent carries, which tells a custom tab
        // apart from a plain browser view.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    @Test
    public void ageThenUserInfoStoreTheAnswersThatProfileShows() {
        AgeSelectActivity age = open(AgeSelectActivity.class);
        click(age, R.id.btn_next);
        assertToast("Please select your age.");
        ((RadioButton) age.findViewById(R.id.age_25_34)).setChecked(true);
        click(age, R.id.btn_next);
        assertTrue(PrefsHelper.getBoolean(AppKeys.AGE_SELECTED));
        assertOpens(age, UserInfoActivity.class);

        // Validation runs name, then gender, then the 18+ box; each toast appears only once the
        // earlier fields pass.
        UserInfoActivity info = open(UserInfoActivity.class);
        click(info, R.id.btn_submit);
        assertToast("Please enter your name.");
        ((EditText) info.findViewById(R.id.editText)).setText("Asha");
        click(info, R.id.btn_submit);
        assertToast("Please select gender.");
        ((RadioButton) info.findViewById(R.id.radio_female)).setChecked(true);
        click(info, R.id.btn_submit);
        assertToast("Check if you are 18+");
        // Even with name and gender given, an unchecked 18+ box blocks navigation.
        assertNull(next(info));
        ((CheckBox) info.findViewById(R.id.cb_age)).setChecked(true);
        click(info, R.id.btn_submit);
        assertOpens(info, CheckActivity.class);

        // A fresh profile screen shows the name and gender that submit stored.
        ProfileActivity profile = open(ProfileActivity.class);
        assertEquals("Asha", ((EditText) profile.findViewById(R.id.editText)).getText().toString());
        assertTrue(((RadioButton) profile.findViewById(R.id.radio_female)).isChecked());
    }

    @Test
    public void permissionWalkLeadsFromCheckToStartAndEndsTheWalk() {
        CheckActivity check = open(CheckActivity.class);
        // The check screen asks for permissions as soon as it is created, with request code 1.
        assertEquals(1, shadowOf(check).getLastRequestedPermission().requestCode);
        click(check, R.id.btn_check_next);
        assertOpens(check, CameraActivity.class);

        step(CameraActivity.class, R.id.camera_icon, R.id.btn_next, Manifest.permission.CAMERA,
                "camera permission denied", SoundActivity.class);
        // The sound step asks for MODIFY_AUDIO_SETTINGS, not a recording permission.
        step(SoundActivity.class, R.id.allow, R.id.next, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                "Sound permission denied", MicroPhoneActivity.class);
        step(MicroPhoneActivity.class, R.id.mic_icon, R.id.btn_next, Manifest.permission.RECORD_AUDIO,
                "MicroPhone permission denied", StorageActivity.class);
        // CHECK_DONE stays unset through the first three steps; only the storage step, the last,
        // sets it.
        assertFalse(PrefsHelper.getBoolean(AppKeys.CHECK_DONE));
        step(StorageActivity.class, R.id.allow_storage, R.id.next, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "Storage permission denied", StartActivity.class);
        assertTrue(PrefsHelper.getBoolean(AppKeys.CHECK_DONE));
    }

    /** One step of the walk: next is off, a tap asks, a denial toasts, a grant turns next on. */
    private static void step(Class<? extends Activity> type, int icon, int nextId, String permission,
                             String denial, Class<?> following) {
        Activity screen = open(type);
        Button next = screen.findViewById(nextId);
        assertFalse(next.isEnabled());
        click(screen, icon);
        // The tap must request exactly this permission, checked against the first entry of the
        // last request.
        assertEquals(permission, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric shows no permission dialog, so the result is delivered by hand, here as a
        // denial with code 100.
        screen.onRequestPermissionsResult(100, new String[]{permission}, new int[]{PackageManager.PERMISSION_DENIED});
        assertToast(denial);
        assertFalse(next.isEnabled());

        // The grant is recorded before the granted result is delivered, so the runtime permission
        // state matches what the screen receives.
        grant(permission);
        screen.onRequestPermissionsResult(100, new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(next.isEnabled());
        next.performClick();
        assertOpens(screen, following);
    }

    @Test
    public void aPermissionGrantedBeforeLeavesNextOn() {
        // Granting before opening shows that the screen checks the permission on creation.
        grant(Manifest.permission.CAMERA);
        CameraActivity camera = open(CameraActivity.class);
        assertTrue(camera.findViewById(R.id.btn_next).isEnabled());
        // Entry 0 of getCompoundDrawables is the left drawable, which is set on the icon once the
        // permission is held.
        assertNotNull(((android.widget.TextView) camera.findViewById(R.id.camera_icon)).getCompoundDrawables()[0]);
    }

    @Test
    public void finishAnimatesTheLogoAndEndsTheTaskAfterTwoSeconds() {
        FinishActivity finish = open(FinishActivity.class);
        // The logo gets exactly one animation, started on creation.
        assertEquals(1, shadowOf((View) finish.findViewById(R.id.logo)).getAnimations().size());
        assertFalse(finish.isFinishing());
        // Idling the main looper for 2000 ms runs the delayed task that finishes the screen.
        wait(2000);
        assertTrue(finish.isFinishing());
    }
}
