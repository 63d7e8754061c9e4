/*
 * Plays one url per player with MediaPlayer and keeps a single current player in CURRENT_JZVD.
 * startVideo releases the previous player and prepares asynchronously, then onPrepared starts
 * playback and hides the cover. The static pause, resume and release calls act only on the current
 * player. The surface callbacks attach or detach the display, whichever of the surface and the
 * player exists first.
 */
package com.lm.apicloud.module.videoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lm.apicloud.module.douquan.R;

/**
 * Plays one url with MediaPlayer onto its surface; the cover (thumbImageView) shows until the
 * video plays. The player started last is the current one, on which the static calls act.
 */
public class Jzvd extends FrameLayout implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener {
    private static final String TAG = "Jzvd";
    protected static Jzvd CURRENT_JZVD;

    public ImageView thumbImageView;
    protected SurfaceHolder surfaceHolder;
    protected boolean surfaceReady;
    protected MediaPlayer mediaPlayer;
    protected String url;
    protected boolean prepared;
    /**
     * Records the wish to play as well as actual playback: it turns true before preparation ends,
     * and onPrepared starts only if it is still true.
     */
    protected boolean playing; // started and not paused

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.mo_douquan_video_player, this);
        thumbImageView = (ImageView) findViewById(R.id.mo_douquan_jz_thumb);
        surfaceHolder = ((SurfaceView) findViewById(R.id.mo_douquan_jz_surface)).getHolder();
        surfaceHolder.addCallback(this);
    }

    public void setUp(String url, String title) {
        this.url = url;
    }

    public void startVideo() {
        if (url == null) {
            return;
        }
        // If this player is already current it releases itself here, so a second startVideo begins
        // from a fresh MediaPlayer.
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.release();
        }
        CURRENT_JZVD = this;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        // When the surface is not ready yet, surfaceCreated attaches it later.
        if (surfaceReady) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            playing = true;
        } catch (Exception e) {
            Log.e(TAG, "startVideo " + url, e);
            release();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (playing) {
            mp.start();
            thumbImageView.setVisibility(View.GONE);
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        playing = false;
        thumbImageView.setVisibility(View.VISIBLE);
    }

    public static void goOnPlayOnPause() {
        Jzvd jzvd = CURRENT_JZVD;
        if (jzvd != null && jzvd.playing) {
            jzvd.playing = false;
            // MediaPlayer.pause is only legal once prepared; before that, clearing playing is
            // enough to keep onPrepared from starting playback.
            if (jzvd.prepared) {
                jzvd.mediaPlayer.pause();
            }
        }
    }

    public static void goOnPlayOnResume() {
        Jzvd jzvd = CURRENT_JZVD;
        // The null check keeps a released player from being resumed; while preparation is still
        // running, setting playing lets onPrepared start it.
        if (jzvd != null && jzvd.mediaPlayer != null && !jzvd.playing) {
            jzvd.playing = true;
            if (jzvd.prepared) {
                jzvd.mediaPlayer.start();
            }
        }
    }

    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.release();
            CURRENT_JZVD = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
