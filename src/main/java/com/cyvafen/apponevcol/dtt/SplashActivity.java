/*
 * Entry screen that lays out the splash view, hands control to ConsentChecker, and styles the
 * system bars as a transparent notification-style bar. When the checker calls back onNext, the
 * stored privacy flag picks the next screen: PrivacyActivity while it is not accepted,
 * PromoActivity afterwards.
 */
package com.cyvafen.apponevcol.dtt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.hk.hkrtc.R;
import com.cyvafen.apponevcol.apponevcol.data.PrivacyActivity;

import defpackage.ActivityNavigator;
import defpackage.AppKeys;
import defpackage.ConsentChecker;
import defpackage.NextScreenCallback;
import defpackage.PrefsHelper;
import defpackage.SystemBars;

@SuppressLint({"NewApi", "WrongKeyManager", "ResourceType"})
public class SplashActivity extends Activity {
    public Dialog loadingDialog;
    public Context appContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        appContext = this;

        // Runs before the bar styling below; the next screen is opened only from the callback, not
        // from this call itself.
        openNextScreen();


        SystemBars.Configurator sb = SystemBars.configure(this);
        sb.style(SystemBars.BarStyle.Notification);
        sb.setTransparent(true);
        sb.apply();


    }

    public final void openNextScreen() {
        ConsentChecker.check(this, new NextScreenCallback() {
            @Override
            public void onNext() {

                if (!PrefsHelper.getBoolean(AppKeys.PRIVACY_ACCEPTED)) {


                    ActivityNavigator.open(SplashActivity.this, PrivacyActivity.class, true);


                } else {
                    ActivityNavigator.open(SplashActivity.this, PromoActivity.class, true);

                }
            }
        });
    }






    @Override
    public void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }
}
