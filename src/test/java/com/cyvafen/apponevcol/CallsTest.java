package com.cyvafen.apponevcol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import com.cyvafen.apponevcol.apponevcol.data.MainActivity;
import com.cyvafen.apponevcol.dtt.CallConnectActivity;
import com.cyvafen.apponevcol.dtt.CallConnectActivity1;
import com.cyvafen.apponevcol.dtt.CallVideoActivity;
import com.cyvafen.apponevcol.dtt.MakeCallActivity;
import com.cyvafen.apponevcol.dtt.VipActivity;
import com.hk.hkrtc.ConnectActivity;
import com.hk.hkrtc.R;
import com.sun.net.httpserver.HttpServer;

import defpackage.ServerConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import server.CallServer;

/** The home cards, the call screens, the call server and the video call. */
public class CallsTest extends ScreenTest {
    /**
     * Every server test binds this same address, so each server must be stopped before another
     * test starts one.
     */
    private static final int PORT = 18765;
    /**
     * Each row is one card: the view to tap, its RadioButton and its highlight frame; click uses
     * index 0, and assertChosen checks indexes 1 and 2.
     */
    private static final int[][] CARDS = {{R.id.card_one, R.id.rb_one, R.id.frame_one},
            {R.id.card_two, R.id.rb_two, R.id.frame_two}, {R.id.card_three, R.id.rb_three, R.id.frame_three}};

    @Test
    public void mainCardsCheckTheirRadioAndShowTheirFrame_startOpensMakeCall() {
        MainActivity main = open(MainActivity.class);
        for (int[] card : CARDS) {
            click(main, card[0]);
            assertChosen(main, card);
        }
        click(main, R.id.card_three); // a change of mind before the frames have faded
        // Two taps in quick succession: the last one must win.
        click(main, R.id.card_two);
        assertChosen(main, CARDS[1]);
        click(main, R.id.btn_start);
        // Expects nothing to have started 499 ms after Start, and MakeCallActivity afterwards.
        wait(499);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertOpens(main, MakeCallActivity.class);
    }

    @Test
    public void makeCallAlternatesCallScreens_vipEndsUnpaid() {
        // Three fresh MakeCallActivity instances must open CallConnectActivity,
        // CallConnectActivity1 and CallConnectActivity in turn, so the alternation is kept in
        // state that outlives each screen.
        for (Class<?> screen : new Class<?>[]{CallConnectActivity.class, CallConnectActivity1.class, CallConnectActivity.class}) {
            MakeCallActivity call = open(MakeCallActivity.class);
            click(call, R.id.button);
            assertOpens(call, screen);
        }
        MakeCallActivity call = open(MakeCallActivity.class);
        click(call, R.id.button4);
        assertOpens(call, VipActivity.class);
        // The VIP button finishes MakeCallActivity as it opens VipActivity; a purchase from
        // VipActivity is expected to fail with the toast.
        assertTrue(call.isFinishing());
        click(open(VipActivity.class), R.id.btn_vip);
        assertToast("The purchase did not go through.");
    }

    @Test
    public void callConnectLeftWhileAskingOpensNothing() throws Exception {
        // This handler replies only after 500 ms, so the request is still in flight when the
        // screen is left.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        slow.createContext("/random/call1", exchange -> {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("{\"roomId\":\"42\"}".getBytes());
            exchange.close();
        });
        slow.start();
        try {
            ActivityController<CallConnectActivity> connect = Robolectric.buildActivity(CallConnectActivity.class).setup();
            // At 7000 ms the countdown ends and the request goes out; the busy-server test shows
            // that nothing is sent at 6999.
            wait(7000);
            connect.get().onBackPressed();
            connect.pause().stop().destroy();
            // A real 1.5 s sleep lets the 500 ms reply arrive on its own thread. Idling the main
            // looper then delivers it, and since the screen is destroyed, nothing may start.
            Thread.sleep(1500);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(connect.get()).getNextStartedActivity());
        } finally {
            slow.stop(0);
        }
    }

    @Test
    public void callConnectJoinsTheRoomTheServerGives() throws Exception {
        // CallServer on the same port is expected to answer with a room whose id is all digits.
        HttpServer server = CallServer.start(PORT);
        try {
            CallConnectActivity connect = openFor(CallConnectActivity.class, 7000);
            Intent room = awaitStart(connect);
            assertEquals(ConnectActivity.class.getName(), room.getComponent().getClassName());
            // The room travels as the "roomid" extra; the message argument shows the actual value
            // if it is not all digits.
            assertTrue(room.getStringExtra("roomid"), room.getStringExtra("roomid").matches("\\d+"));
            assertTrue(connect.isFinishing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void callConnectAsksAfterCountdown_otherReplyOpensVideoCall_failedRequestToastsError() throws Exception {
        // Counts requests, so the test can show that none is sent before the 7000 ms mark and
        // exactly one is sent after it.
        AtomicInteger asked = new AtomicInteger();
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        busy.createContext("/random/call1", exchange -> {
            asked.incrementAndGet();
            // A 200 reply whose body is not a room; the screen is expected to fall back to
            // CallVideoActivity.
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write("busy".getBytes());
            exchange.close();
        });
        busy.start();
        try {
            CallConnectActivity connect = openFor(CallConnectActivity.class, 6999);
            // Real time passes as well, so a request sent too early would have reached the
            // server's thread and raised the count.
            Thread.sleep(200);
            assertEquals(0, asked.get());
            // One more millisecond reaches 7000 ms from creation and triggers the request.
            wait(1);
            assertEquals(CallVideoActivity.class.getName(), awaitStart(connect).getComponent().getClassName());
            assertEquals(1, asked.get());
        } finally {
            busy.stop(0);
        }
        // The server is stopped now, so this request fails; the loop waits up to 5 s of wall time
        // for the resulting toast, idling the main looper every 20 ms.
        openFor(CallConnectActivity.class, 7000);
        for (long end = System.currentTimeMillis() + 5000; ShadowToast.getLatestToast() == null; Thread.sleep(20)) {
            assertTrue("no toast within 5 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertToast("error");
    }

    @Test
    public void callConnect1OpensVideoCallAfterSixSeconds() {
        // Nothing has opened at 5999 ms and CallVideoActivity follows, so this screen moves on at
        // 6000 ms without any network.
        CallConnectActivity1 connecting = openFor(CallConnectActivity1.class, 5999);
        assertNull(shadowOf(connecting).getNextStartedActivity());
        assertOpens(connecting, CallVideoActivity.class);
        assertTrue(connecting.isFinishing());
    }

    @Test
    public void videoCallPlaysAndItsButtonsAct() {
        // With CAMERA granted, the preview's SurfaceTexture must exist right after the screen
        // opens.
        grant(Manifest.permission.CAMERA);
        CallVideoActivity call = open(CallVideoActivity.class);
        TextureView preview = call.findViewById(R.id.texture_view);
        SurfaceTexture front = preview.getSurfaceTexture();
        assertNotNull(front);
        // 200 ms for the video to be set and started.
        wait(200);
        ShadowVideoView video = shadowOf((VideoView) call.findViewById(R.id.video_view));
        // The quoted prefix is BASE_URL plus PATH_PREFIX plus "/vid/", followed by a numeric file
        // name such as 3.mp4.
        String vid = Pattern.quote(ServerConfig.BASE_URL + ServerConfig.PATH_PREFIX + "/vid/") + "\\d+\\.mp4";
        assertTrue(video.getVideoURIString(), video.getVideoURIString().matches(vid));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        tapWord(call, "Mute");
        // Mute dims its icon to 0.3 alpha and a second tap restores 1.0; the delta of 0 demands
        // exact values.
        assertEquals(0.3f, call.findViewById(R.id.iv_mute).getAlpha(), 0);
        tapWord(call, "Mute");
        assertEquals(1.0f, call.findViewById(R.id.iv_mute).getAlpha(), 0);

        tapWord(call, "Switch");
        assertNotNull(preview.getSurfaceTexture());
        // Switching cameras must give the preview a new SurfaceTexture rather than keep the first
        // one.
        assertNotSame(front, preview.getSurfaceTexture());

        tapWord(call, "Report");
        // Report opens an AlertDialog whose positive button files the complaint and shows the
        // toast.
        AlertDialog report = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(report.isShowing());
        report.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertToast("Your complaint registered");

        tapWord(call, "End");
        assertTrue(call.isFinishing());
    }

    @Test
    public void videoCallMuteGivesTheVolumeBackOnUnmuteAndOnLeaving() {
        grant(Manifest.permission.CAMERA);
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        // Volume 5 is the baseline the screen must restore.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        ActivityController<CallVideoActivity> call = Robolectric.buildActivity(CallVideoActivity.class).setup();
        click(call.get(), R.id.iv_mute);
        // Mute drops STREAM_MUSIC to 0 and unmute puts back the earlier 5, so the screen must
        // remember the old volume.
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        click(call.get(), R.id.iv_mute);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        click(call.get(), R.id.iv_mute);
        // The call is still muted when destroyed; leaving must give back the 5 all the same.
        call.pause().stop().destroy();
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void videoCallWithoutCameraToastsAndFinishes() {
        // No grant here, so the screen asks for CAMERA, and the test answers that request with
        // DENIED by hand.
        CallVideoActivity call = open(CallVideoActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(call).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        call.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertToast("Permissions not granted by the user.");
        assertTrue(call.isFinishing());
    }

    private static void assertChosen(MainActivity main, int[] card) {
        wait(300);
        for (int[] other : CARDS) {
            assertEquals(other == card, ((RadioButton) main.findViewById(other[1])).isChecked());
            assertEquals(other == card ? View.VISIBLE : View.GONE, main.findViewById(other[2]).getVisibility());
        }
    }

    /** Taps the centre of the word on a round button, as a finger would, through the window. */
    private static void tapWord(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view must show the word, so the tap goes to a single, known target.
        assertEquals(word, 1, found.size());
        View label = found.get(0);
        // A hidden or unlaid-out label has no area to tap, and the touch would land elsewhere.
        assertTrue(word, label.isShown() && label.getWidth() > 0);
        int[] at = new int[2];
        label.getLocationInWindow(at);
        // The centre in window coordinates: a label at (100, 400) sized 80 by 40 is tapped at
        // (140, 420). The events go to the decor view, so whatever view lies under that point
        // receives them.
        float x = at[0] + label.getWidth() / 2f, y = at[1] + label.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        wait(0);
    }

    /** Opens the screen and lets millis pass from its creation (opening itself may move the clock). */
    private static <T extends Activity> T openFor(Class<T> type, int millis) {
        long created = SystemClock.uptimeMillis();
        T activity = open(type);
        // Subtracting the time open already took keeps the total at millis from creation: created
        // at 1000, open ending at 1300 and millis 7000 give wait(5700), which reaches 8000.
        wait((int) (created + millis - SystemClock.uptimeMillis()));
        return activity;
    }

    /** Volley answers on its own threads; the main looper hands the answer on. */
    private static Intent awaitStart(Activity activity) throws InterruptedException {
        // Uses wall-clock time rather than the emulated clock: each 20 ms sleep gives the reply
        // threads real time, and idle runs whatever they posted.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) return started;
        }
        throw new AssertionError("nothing opened within 5 s");
    }
}
