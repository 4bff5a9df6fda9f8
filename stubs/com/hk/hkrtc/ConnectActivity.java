package com.hk.hkrtc;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the WebRTC room call, which would outgrow its one caller: it shows the room it
 * joined (extra "roomid"); back ends the call.
 */
public class ConnectActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView room = new TextView(this);
        room.setGravity(Gravity.CENTER);
        room.setText("In room " + getIntent().getStringExtra("roomid"));
        setContentView(room);
    }
}
