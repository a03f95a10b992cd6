/*
 * Adapts ExoPlayer to the picture selector's video player contract, using a StyledPlayerView with
 * its built-in controls hidden. The view gets a new ExoPlayer when it is attached to the window,
 * and that player is released on detach or destroy. onStarPlayer turns the media path into a
 * MediaItem, sets looping from the selector config, prepares the player and starts it. One
 * Player.Listener is shared by every player this engine creates and forwards ready, buffering,
 * ended and error states to each registered OnPlayerListener. Start, pause, resume and state calls
 * do nothing while the view has no player.
 */
package com.valronia.widget.picture;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.engine.VideoPlayerEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPlayerListener;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @describe: 视频播放器
 */
public class ExoPlayerEngine implements VideoPlayerEngine<StyledPlayerView> {
    /**
     * Listeners are shared by every view this engine serves. The copy-on-write list lets listeners
     * be added or removed from another callback without breaking a loop that is already running
     * over it.
     */
    private final CopyOnWriteArrayList<OnPlayerListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public View onCreateVideoPlayer(Context context) {
        StyledPlayerView playerView = new StyledPlayerView(context);
        // With the controller off, playback changes only through this engine's methods.
        playerView.setUseController(false);
        return playerView;
    }

    @Override
    public void onStarPlayer(StyledPlayerView player, LocalMedia media) {
        // The player is null until onPlayerAttachedToWindow sets one, and again after a detach, so
        // this whole method does nothing then.
        ExoPlayer exoPlayer = (ExoPlayer) player.getPlayer();
        if (exoPlayer != null) {
            String mediaPath = media.getAvailablePath();
            MediaItem mediaItem;
            if (PictureMimeType.isContent(mediaPath)) {
                mediaItem = MediaItem.fromUri(Uri.parse(mediaPath));
            } else if (PictureMimeType.isHasHttp(mediaPath)) {
                mediaItem = MediaItem.fromUri(mediaPath);
            }else {
                mediaItem = MediaItem.fromUri(Uri.fromFile(new File(mediaPath)));
            }
            boolean isLoopAutoPlay = SelectorProviders.getInstance().getSelectorConfig().isLoopAutoPlay;
            // With REPEAT_MODE_ALL and a single item, the same video loops.
            exoPlayer.setRepeatMode(isLoopAutoPlay ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
            // The items must be set before prepare() so it has media to load; play-when-ready then
            // starts output as soon as the player reaches STATE_READY.
            exoPlayer.setMediaItems(Arrays.asList(mediaItem));
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public boolean isPlaying(StyledPlayerView player) {
        ExoPlayer exoPlayer = (ExoPlayer) player.getPlayer();
        if (exoPlayer != null) {
            return exoPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public void onResume(StyledPlayerView player) {
        ExoPlayer exoPlayer = (ExoPlayer) player.getPlayer();
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void onPause(StyledPlayerView player) {
        ExoPlayer exoPlayer = (ExoPlayer) player.getPlayer();
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void onPlayerAttachedToWindow(StyledPlayerView player) {
        Context context = player.getContext();
        // A fresh player is built on every attach, because detach releases the previous one and a
        // released player cannot be reused.
        ExoPlayer playerView = new ExoPlayer.Builder(context).build();
        player.setPlayer(playerView);
        // The shared listener is removed again in onPlayerDetachedFromWindow and destroy before
        // the player is released.
        playerView.addListener(mPlayerListener);
    }

    @Override
    public void onPlayerDetachedFromWindow(StyledPlayerView player) {
        ExoPlayer exoPlayer = (ExoPlayer) player.getPlayer();
        if (exoPlayer != null) {
            exoPlayer.removeListener(mPlayerListener);
            exoPlayer.release();
            // Clearing the reference makes later calls on this view see null and skip work until
            // the next attach.
            player.setPlayer(null);
        }
    }

    @Override
    public void destroy(StyledPlayerView player) {
        ExoPlayer exoPlayer = (ExoPlayer) player.getPlayer();
        if (exoPlayer != null) {
            exoPlayer.removeListener(mPlayerListener);
            exoPlayer.release();
        }
    }

    @Override
    public void addPlayListener(OnPlayerListener listener) {
        // A listener that is already registered is not added twice, so it gets each event only
        // once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removePlayListener(OnPlayerListener listener) {
        // Passing null removes every listener instead of one.
        if (listener != null) {
            listeners.remove(listener);
        } else {
            listeners.clear();
        }
    }

    /**
     * 播放器状态监听
     */
    private final Player.Listener mPlayerListener = new Player.Listener() {
        @Override
        public void onIsLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // Only READY, BUFFERING and ENDED are forwarded; STATE_IDLE produces no callback.
            if (playbackState == Player.STATE_READY) {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onPlayerReady();
                }
            } else if (playbackState == Player.STATE_BUFFERING) {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onPlayerLoading();
                }
            } else if (playbackState == Player.STATE_ENDED) {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onPlayerEnd();
                }
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // The PlaybackException itself is not passed on; listeners only learn that an error
            // occurred.
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onPlayerError();
            }
        }
    };
}
