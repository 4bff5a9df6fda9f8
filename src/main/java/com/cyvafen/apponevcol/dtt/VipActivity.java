package com.cyvafen.apponevcol.dtt;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.hk.hkrtc.R;

import defpackage.InterstitialAdHelper;
import defpackage.PurchaseRequest;

/** The VIP offer; its button asks for the purchase after an interstitial, as the settings do. */
public class VipActivity extends AppCompatActivity {
    public InterstitialAdHelper interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);

        interstitialAd = new InterstitialAdHelper(this);
        findViewById(R.id.btn_vip).setOnClickListener(v -> interstitialAd.show(new PurchaseRequest(this)));
    }
}
