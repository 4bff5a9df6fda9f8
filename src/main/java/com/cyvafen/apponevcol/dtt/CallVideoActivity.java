/*
 * Runs a full-screen screen that plays a randomly numbered remote mp4 in VideoViewCustom while a
 * CameraX preview of the device camera renders into a TextureView behind the controls. onCreate
 * reads the screen size, starts the front camera or asks for the camera permission, checks
 * connectivity, shows the loading indicators, and starts playback 200 ms later. The loading
 * indicators disappear when the video reports its size, and completion or a playback error
 * finishes the activity. The end button and back both show an interstitial before finishing.
 * soundOn and volumeBeforeMute are shared by toggleAudioMute and onDestroy so a muted volume is
 * restored on exit.
 */
package com.cyvafen.apponevcol.dtt;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.ybq.android.spinkit.SpinKitView;
import com.cyvafen.apponevcol.apponevcol.VideoViewCustom;

import androidx.camera.core.CameraX;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureConfig;
import androidx.camera.core.Preview;
import androidx.camera.core.PreviewConfig;
import defpackage.ServerConfig;
import defpackage.InterstitialAdHelper;
import androidx.core.content.ContextCompat;
import defpackage.AdCallback;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

@SuppressLint({"NewApi", "WrongConstant", "ResourceType"})
public class CallVideoActivity extends AppCompatActivity implements View.OnClickListener {

    public VideoViewCustom videoView;
    public ImageView endCallButton;
    public ImageView muteButton;
    public ImageView switchCameraButton;
    public ImageView reportButton;
    public InterstitialAdHelper interstitialAd;
    // soundOn is true while media volume is untouched; frontCamera records the lens last passed to
    // startCamera and decides which lens the switch button picks next.
    public boolean soundOn = true, micOn = true, frontCamera;
    public SpinKitView loadingSpinner;
    public TextView loadingText;
    public ImageView placeholderImage;
    public int screenWidth, screenHeight;
    // Matched in onRequestPermissionsResult to recognise the answer to this screen's camera
    // request.
    public int permissionRequestCode = 101;
    // Media-stream volume captured at mute time and written back on unmute.
    public int volumeBeforeMute;

    public final String[] permissions = new String[]{Manifest.permission.CAMERA};

    public TextureView previewView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so the title removal and
        // fullscreen flags come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(2131558433);
        // The screen size is read once here. It sizes both the camera preview and the video, and
        // onConfigurationChanged swaps the two values for landscape.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        previewView = (TextureView) findViewById(2131362435);

        // If permission is already granted the camera starts now; otherwise
        // onRequestPermissionsResult starts it once the user answers.
        if (hasCameraPermission()) {
            startCamera(CameraX.LensFacing.FRONT);
        } else {
            ActivityCompat.requestPermissions(this, permissions,
                    permissionRequestCode);
        }

        interstitialAd = new InterstitialAdHelper(this);

        reportButton = (ImageView) findViewById(2131362271);
        // Confirming the report dialog only shows a toast; this handler sends nothing anywhere.
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CallVideoActivity.this);
                alertDialogBuilder.setTitle("Report this user?");
                alertDialogBuilder.setMessage("Are you sure you want to report this user?\n we will review your request and take appropriate action against user.")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Toast.makeText(CallVideoActivity.this, "Your complaint registered", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setNegativeButton(android.R.string.no, null)
                        .setIcon(android.R.drawable.ic_dialog_alert);
                alertDialogBuilder.show();
            }
        });

        loadingSpinner = (SpinKitView) findViewById(2131362259);
        loadingText = (TextView) findViewById(2131362237);

        videoView = (VideoViewCustom) findViewById(2131362438);
        endCallButton = (ImageView) findViewById(2131362127);
        endCallButton.setOnClickListener(this);
        muteButton = (ImageView) findViewById(2131362135);
        muteButton.setOnClickListener(this);
        switchCameraButton = (ImageView) findViewById(2131362126);
        switchCameraButton.setOnClickListener(this);
        placeholderImage = (ImageView) findViewById(2131362134);
        // Sizes the video view to the full screen before any video is loaded.
        videoView.setDimensions(screenWidth, screenHeight);


        // The result is ignored, so playback is still scheduled when offline; the dialog lets the
        // user retry or leave.
        checkInternet();

        loadingSpinner.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);

        // Playback starts 200 ms after creation, by which point the layout has been set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startVideoPlayback();
                videoView.setVisibility(View.VISIBLE);
                if (videoView.isPlaying()) videoView.start();
            }
        }, 200);

    }


    // Called from the preview listener so the transform is applied each time CameraX delivers a
    // new preview output.
    public static void onPreviewReady(CallVideoActivity activity) {

        activity.correctPreviewRotation();
    }


    @Override
    public void onDestroy() {
        // If the user left while muted, one more toggle restores the saved volume, so the device
        // is not left at zero.
        super.onDestroy();
        if (!soundOn) toggleAudioMute();
        if (videoView != null) {

            videoView.canPause();
        }
    }

    // Returns false at the first permission that is not granted; with the single camera entry this
    // is just a camera check.
    public final boolean hasCameraPermission() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    // Returns at once; the dialog's outcome never changes the returned value. Retry runs the check
    // again, which opens a fresh dialog if still offline, and Exit finishes the activity.
    public Boolean checkInternet() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        if (isConnected) {
            return true;

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Internet Connection Failed").setMessage("Please Check Your Internet connection ")
                    .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            checkInternet();
                        }
                    }).setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.show();
            return false;
        }
    }

    public final void startVideoPlayback() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int max = 653;
        // Math.random() is in [0, 1), so the index runs from 0 to 652; for example, 0.5 gives 326
        // and the URL ends in "/vid/326.mp4".
        int random = (int) (Math.random() * max);
        Uri video = Uri.parse(ServerConfig.BASE_URL + ServerConfig.PATH_PREFIX + "/vid/" + random + ".mp4");
        videoView.setVideoURI(video);
        videoView.requestFocus();
        // VideoView records a start requested before preparation and begins once prepared;
        // onPrepared also starts the player explicitly.
        videoView.start();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(final MediaPlayer mp) {
                mp.start();
                // The size-change event is used as the signal that real video is available, which
                // hides the spinner, the loading text and the placeholder image.
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        loadingSpinner.setVisibility(View.GONE);
                        loadingText.setVisibility(View.GONE);
                        placeholderImage.setVisibility(View.GONE);
                        mp.start();
                    }
                });
            }
        });
        // One clip ends the screen: when it finishes, playback is released and the activity
        // closes.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                videoView.stopPlayback();
                finish();
            }
        });
        // Returning true marks the error as handled, so VideoView does not show its own error
        // dialog; the activity simply closes.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {

                finish();
                return true;
            }
        });

    }

    // Rebinds the camera for the given lens. All use cases are unbound first so a lens switch does
    // not clash with the previous binding. The preview targets the screen's aspect ratio and
    // resolution, and an ImageCapture use case is bound alongside it with minimal latency and the
    // current display rotation. Everything is tied to this activity's lifecycle.
    public final void startCamera(CameraX.LensFacing lensFacing) {
        if (lensFacing == CameraX.LensFacing.FRONT) {
            frontCamera = true;
        } else {
            frontCamera = false;
        }
        CameraX.unbindAll();
        Rational aspectRatio = new Rational(screenWidth, screenHeight);
        Size screen = new Size(screenWidth, screenHeight); //size of the screen
        PreviewConfig.Builder previewBuilder = new PreviewConfig.Builder();
        previewBuilder.setTargetAspectRatio(aspectRatio);
        previewBuilder.setTargetResolution(screen);
        previewBuilder.setLensFacing(lensFacing);
        PreviewConfig previewConfig = previewBuilder.build();

        Preview preview = new Preview(previewConfig);
        preview.setOnPreviewOutputUpdateListener(new Preview.OnPreviewOutputUpdateListener() {
            @Override
            public void onUpdated(Preview.PreviewOutput output) {
                // Removing and re-adding the TextureView lets it take the new SurfaceTexture;
                // index 0 keeps it beneath the other children of its parent.
                ViewGroup parent = (ViewGroup) previewView.getParent();
                parent.removeView(previewView);
                parent.addView(previewView, 0);
                previewView.setSurfaceTexture(output.getSurfaceTexture());
                onPreviewReady(CallVideoActivity.this);
            }
        });

        ImageCaptureConfig.Builder captureBuilder = new ImageCaptureConfig.Builder();
        captureBuilder.setCaptureMode(ImageCapture.CaptureMode.MIN_LATENCY);

        captureBuilder.setLensFacing(lensFacing);
        captureBuilder.setTargetRotation(getWindowManager().getDefaultDisplay().getRotation());
        ImageCaptureConfig captureConfig = captureBuilder.build();
        CameraX.bindToLifecycle(this, preview, new ImageCapture(captureConfig));
    }

    // Rotates the preview about its centre by the display rotation. For example, ROTATION_90 on a
    // 1080x1920 view turns it 90 degrees around (540, 960). An unrecognised rotation returns
    // without changing the transform. Before layout the measured size is 0, so the pivot falls at
    // the origin.
    public final void correctPreviewRotation() {
        Matrix matrix = new Matrix();
        float w = previewView.getMeasuredWidth();
        float h = previewView.getMeasuredHeight();

        float cX = w / 2f;
        float cY = h / 2f;

        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int rotationDgr;

        switch (rotation) {
            case Surface.ROTATION_0:
                rotationDgr = 0;
                break;
            case Surface.ROTATION_90:
                rotationDgr = 90;
                break;
            case Surface.ROTATION_180:
                rotationDgr = 180;
                break;
            case Surface.ROTATION_270:
                rotationDgr = 270;
                break;
            default:
                return;
        }
        matrix.postRotate(rotationDgr, cX, cY);
        previewView.setTransform(matrix);

    }

    // The grant is re-checked through hasCameraPermission rather than read from grantResults; a
    // denial shows a toast and closes the screen.
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            if (hasCameraPermission()) {
                startCamera(CameraX.LensFacing.FRONT);
            } else {
                Toast.makeText(this,
                        "Permissions not granted by the user.",
                        Toast.LENGTH_SHORT)
                        .show();
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Both branches call toggleAudioMute, so every tap flips soundOn, with micOn flipped
            // in step.
            case 2131362135:
                if (micOn) {
                    micOn = false;
                    toggleAudioMute();
                } else {
                    micOn = true;
                    toggleAudioMute();
                }

                break;
            case 2131362127:
                // Playback is stopped before the ad so the video does not keep running while the
                // ad is shown; the activity finishes after the ad closes or fails.
                if (videoView.isPlaying()) videoView.stopPlayback();

                interstitialAd.show(new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        finish();
                    }

                    @Override
                    public void onAdFailed() {
                        super.onAdFailed();
                        onAdClosed();
                    }
                });
                break;
            case 2131362126:

                // The lens choice comes from frontCamera, which startCamera updates, so taps
                // alternate front, back, front.
                if (frontCamera) {
                    startCamera(CameraX.LensFacing.BACK);
                } else {
                    startCamera(CameraX.LensFacing.FRONT);
                }
                break;
        }
    }

    // Mutes by setting STREAM_MUSIC to 0 after saving its level, and unmutes by writing that level
    // back; for example, a level of 9 is saved and later restored. Flag 0 changes the volume
    // without showing the system volume UI. The speakerphone is turned on or off together with
    // soundOn, and a null AudioManager leaves every value unchanged.
    public final void toggleAudioMute() {

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            if (soundOn) {
                soundOn = false;
                volumeBeforeMute = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                muteButton.setAlpha(0.3f);
            } else {
                soundOn = true;
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeBeforeMute, 0);
                muteButton.setAlpha(1.0f);
            }
            audioManager.setSpeakerphoneOn(soundOn);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The size captured in onCreate is swapped for landscape: a 1080x1920 screen becomes
        // 1920x1080 for both the view and its surface holder.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoView.setDimensions(screenHeight, screenWidth);
            videoView.getHolder().setFixedSize(screenHeight, screenWidth);
        } else {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            videoView.setDimensions(screenWidth, screenHeight);
            videoView.getHolder().setFixedSize(screenWidth, screenHeight);
        }
    }

    // Back goes through the interstitial instead of the default handling, and the activity
    // finishes once the ad closes or fails.
    @Override
    public void onBackPressed() {
        interstitialAd.show(new AdCallback() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }

            @Override
            public void onAdFailed() {
                super.onAdFailed();
                onAdClosed();
            }
        });
    }
}
