package com.cyvafen.apponevcol.dtt;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.hk.hkrtc.ConnectActivity;

import defpackage.ez;
import defpackage.fz;
import defpackage.InterstitialAdHelper;
import defpackage.AdInitHelper;
import defpackage.hy;
import defpackage.oy;
import defpackage.py;
import defpackage.u;
import defpackage.ActivityNavigator;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"NewApi", "WrongKeyManager", "ResourceType"})
public class CallConnectActivity extends u {
    public String logTag = CallConnectActivity.class.getSimpleName();
    public AdInitHelper adHelper;
    public oy requestQueue;
    public TextView statusText;
    public CountDownTimer connectTimer = null;

    @Override
    public void onBackPressed() {
        connectTimer.cancel();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131558431);

        adHelper = new AdInitHelper(this);
        adHelper.setAdContainer((ViewGroup) findViewById(2131361891));
        adHelper.loadAd();
        new InterstitialAdHelper(this);

        statusText = (TextView) findViewById(2131362415);

        connectTimer = new CountDownTimer(7000, 1000) {
            @Override
            public void onFinish() {
                statusText.setText("Connecting...");
                requestQueue = fz.a(CallConnectActivity.this);

                ez request = new ez(0, "https://server.example/random/call1", new py.b<String>() {
                    @Override
                    public void a(String response) {
                        response.toString();
                        Intent intent = null;
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            intent = new Intent(CallConnectActivity.this, ConnectActivity.class);
                            intent.putExtra("roomid", jsonObject.getString("roomId"));
                            ActivityNavigator.startIntent(CallConnectActivity.this, intent, true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ActivityNavigator.startActivity(CallConnectActivity.this, CallVideoActivity.class, true);
                        }
                    }
                }, new py.a() {
                    @Override
                    public void a(VolleyError error) {
                        Toast.makeText(CallConnectActivity.this, "error", Toast.LENGTH_SHORT).show();
                    }
                });
                request.Q(new hy(10000, 0, 1.0f));
                requestQueue.a(request);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                statusText.setText("Connecting..");
            }
        };

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        connectTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        adHelper.setAdContainer((ViewGroup) findViewById(2131361891));
        adHelper.loadAd();
        connectTimer.start();
    }
}
