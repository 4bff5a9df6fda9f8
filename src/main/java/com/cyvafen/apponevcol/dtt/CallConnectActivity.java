/*
 * Shows a connecting screen that counts down 7 seconds and then sends a single GET to
 * ServerConfig.BASE_URL plus PATH_PREFIX plus "/call1". A JSON reply with roomId opens
 * ConnectActivity with that value as the "roomid" extra. A reply that does not parse that way
 * opens CallVideoActivity instead, and a network error shows a toast and finishes. The timer
 * starts in onResume only while requestQueue is still null, and onPause and back cancel it, so
 * returning before the request is sent restarts the full countdown.
 */
package com.cyvafen.apponevcol.dtt;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.hk.hkrtc.ConnectActivity;

import defpackage.InterstitialAdHelper;
import defpackage.AdInitHelper;
import defpackage.ServerConfig;
import androidx.appcompat.app.AppCompatActivity;
import defpackage.ActivityNavigator;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"NewApi", "WrongKeyManager", "ResourceType"})
public class CallConnectActivity extends AppCompatActivity {
    public String logTag = CallConnectActivity.class.getSimpleName();
    public AdInitHelper adHelper;
    public RequestQueue requestQueue;
    public TextView statusText;
    public CountDownTimer connectTimer = null;

    @Override
    public void onBackPressed() {
        // Cancels the countdown so onFinish cannot send the request after the user has left.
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

        // With 7000 ms total and a 1000 ms interval, onTick runs about once a second before
        // onFinish fires the request.
        connectTimer = new CountDownTimer(7000, 1000) {
            @Override
            public void onFinish() {
                statusText.setText("Connecting...");
                // The queue is created only when the countdown completes, and its non-null value
                // is what stops onResume from starting the timer again.
                requestQueue = Volley.newRequestQueue(CallConnectActivity.this);

                StringRequest request = new StringRequest(Request.Method.GET, ServerConfig.BASE_URL + ServerConfig.PATH_PREFIX + "/call1", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Intent intent = new Intent(CallConnectActivity.this, ConnectActivity.class);
                            // The server's "roomId" field is passed on under the lowercase extra
                            // key "roomid".
                            intent.putExtra("roomid", jsonObject.getString("roomId"));
                            ActivityNavigator.startIntent(CallConnectActivity.this, intent, true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ActivityNavigator.open(CallConnectActivity.this, CallVideoActivity.class, true);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(CallConnectActivity.this, "error", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
                // 10-second timeout, zero retries, backoff multiplier 1.0: exactly one attempt,
                // and a timeout is delivered to the error listener.
                request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
                requestQueue.add(request);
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
        // The always-true filter cancels every pending request, so no response is delivered to a
        // destroyed activity.
        if (requestQueue != null) requestQueue.cancelAll(request -> true);
    }

    @Override
    public void onPause() {
        super.onPause();
        connectTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad container is reloaded on every resume, including the first, right after
        // onCreate's own load.
        adHelper.setAdContainer((ViewGroup) findViewById(2131361891));
        adHelper.loadAd();
        if (requestQueue == null) connectTimer.start();
    }
}
