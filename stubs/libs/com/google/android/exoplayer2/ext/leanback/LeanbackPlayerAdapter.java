/*
 * Stand-in for ExoPlayer's leanback extension LeanbackPlayerAdapter (not served by any registry):
 * a leanback PlayerAdapter over an ExoPlayer 2.14 Player, with only what the app's glue needs.
 * It passes the player's state, errors and video size on to the glue's callback, refreshes the
 * position every updatePeriodMs, and hands the host's surface to the player.
 */
package com.google.android.exoplayer2.ext.leanback;

import android.content.Context;
import android.os.Handler;
import android.view.SurfaceHolder;

import androidx.leanback.media.PlaybackGlueHost;
import androidx.leanback.media.PlayerAdapter;
import androidx.leanback.media.SurfaceHolderGlueHost;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * Unlike the library's adapter, this one does not override seekTo, so seeks from the glue reach
 * PlayerAdapter's empty default and the player never moves.
 */
public final class LeanbackPlayerAdapter extends PlayerAdapter {
    private final Player player;
    private final int updatePeriodMs;
    private final Handler handler = Util.createHandlerForCurrentOrMainLooper();
    private final Listener listener = new Listener();
    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            Callback callback = getCallback();
            callback.onCurrentPositionChanged(LeanbackPlayerAdapter.this);
            callback.onBufferedPositionChanged(LeanbackPlayerAdapter.this);
            handler.postDelayed(this, updatePeriodMs);
        }
    };
    private SurfaceHolderGlueHost surfaceHolderGlueHost;
    private boolean lastPrepared;

    /** The context is not needed by this stand-in; it is kept for the caller's signature. */
    public LeanbackPlayerAdapter(Context context, Player player, int updatePeriodMs) {
        this.player = player;
        this.updatePeriodMs = updatePeriodMs;
    }

    @Override
    public void onAttachedToHost(PlaybackGlueHost host) {
        if (host instanceof SurfaceHolderGlueHost) {
            surfaceHolderGlueHost = (SurfaceHolderGlueHost) host;
            surfaceHolderGlueHost.setSurfaceHolderCallback(listener);
        }
        notifyStateChanged();
        player.addListener(listener);
    }

    @Override
    public void onDetachedFromHost() {
        player.removeListener(listener);
        if (surfaceHolderGlueHost != null) {
            surfaceHolderGlueHost.setSurfaceHolderCallback(null);
            surfaceHolderGlueHost = null;
        }
        setProgressUpdatingEnabled(false);
    }

    @Override
    public void setProgressUpdatingEnabled(boolean enabled) {
        handler.removeCallbacks(updateProgress);
        if (enabled) {
            handler.post(updateProgress);
        }
    }

    @Override
    public boolean isPlaying() {
        return isPrepared() && player.getPlayWhenReady();
    }

    /** Prepared while the player is buffering or ready, i.e. neither idle nor ended. */
    @Override
    public boolean isPrepared() {
        // The library's adapter counts every state but idle as prepared, ended included, and while
        // attached to a surface host also waits for a surface; this stub does neither.
        int state = player.getPlaybackState();
        return state == Player.STATE_READY || state == Player.STATE_BUFFERING;
    }

    @Override
    public void play() {
        // Only sets playWhenReady; the library's adapter also restarts an ended player from its
        // default position before playing.
        player.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        player.setPlayWhenReady(false);
    }

    @Override
    public long getDuration() {
        long duration = player.getDuration();
        return duration == C.TIME_UNSET ? -1 : duration;
    }

    @Override
    public long getCurrentPosition() {
        return player.getPlaybackState() == Player.STATE_IDLE ? -1 : player.getCurrentPosition();
    }

    @Override
    public long getBufferedPosition() {
        return player.getBufferedPosition();
    }

    private void notifyStateChanged() {
        Callback callback = getCallback();
        boolean prepared = isPrepared();
        if (prepared != lastPrepared) {
            lastPrepared = prepared;
            callback.onPreparedStateChanged(this);
        }
        callback.onPlayStateChanged(this);
        callback.onBufferingStateChanged(this, player.getPlaybackState() == Player.STATE_BUFFERING);
    }

    private final class Listener implements Player.Listener, SurfaceHolder.Callback {
        @Override
        public void onPlaybackStateChanged(int state) {
            notifyStateChanged();
            if (state == Player.STATE_ENDED) {
                getCallback().onPlayCompleted(LeanbackPlayerAdapter.this);
            }
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            notifyStateChanged();
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            getCallback().onError(LeanbackPlayerAdapter.this, error.type, error.getMessage());
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            Callback callback = getCallback();
            callback.onDurationChanged(LeanbackPlayerAdapter.this);
            callback.onCurrentPositionChanged(LeanbackPlayerAdapter.this);
            callback.onBufferedPositionChanged(LeanbackPlayerAdapter.this);
        }

        @Override
        public void onPositionDiscontinuity(
                Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
            getCallback().onCurrentPositionChanged(LeanbackPlayerAdapter.this);
        }

        @Override
        public void onVideoSizeChanged(VideoSize size) {
            getCallback().onVideoSizeChanged(LeanbackPlayerAdapter.this,
                    (int) (size.width * size.pixelWidthHeightRatio), size.height);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            player.setVideoSurface(holder.getSurface());
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            player.clearVideoSurface();
        }
    }
}
