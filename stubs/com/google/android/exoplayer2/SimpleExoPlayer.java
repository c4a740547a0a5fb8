// Stand-in for ExoPlayer 2.7's SimpleExoPlayer, which no registry serves (2.8+ changed the API the
// player uses). It decodes and shows nothing; it keeps the state the player screen reads: play/pause,
// a position that advances with SystemClock while playing and ready (at the playback speed), the
// media's duration (from MediaMetadataRetriever), and the playback state, told to the listeners on
// the main looper.
package com.google.android.exoplayer2;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements Player {

    // The renderers DefaultRenderersFactory builds, in its order.
    private static final int[] RENDERER_TYPES = {
            C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT, C.TRACK_TYPE_METADATA};

    private final RenderersFactory renderersFactory;
    private final TrackSelector trackSelector;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<>();

    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private long durationMs = C.TIME_UNSET;
    private PlaybackParameters playbackParameters = new PlaybackParameters(1f, 1f);
    // The position at positionTime (SystemClock.elapsedRealtime); it advances from there while
    // playing.
    private long positionMs;
    private long positionTime;

    private final Runnable endRunnable = new Runnable() {
        @Override
        public void run() {
            rebase();
            setPlaybackState(STATE_ENDED);
        }
    };

    SimpleExoPlayer(RenderersFactory renderersFactory, TrackSelector trackSelector) {
        this.renderersFactory = renderersFactory;
        this.trackSelector = trackSelector;
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    /**
     * Buffers at once and turns ready on the main looper, when the media's duration is known.
     */
    public void prepare(final MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        handler.removeCallbacksAndMessages(null);
        rebase();
        // resetState is ignored here, whereas the library clears its timeline and manifest when it
        // is set.
        if (resetPosition) {
            positionMs = 0;
        }
        durationMs = C.TIME_UNSET;
        playbackState = STATE_BUFFERING;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The player turns READY even when the duration can't be read (TIME_UNSET). It
                // never calls onPlayerError or onTimelineChanged, which the library calls for
                // failing or newly loaded media.
                durationMs = readDuration(mediaSource.getUri());
                rebase();
                setPlaybackState(STATE_READY);
            }
        });
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            rebase();
            this.playWhenReady = playWhenReady;
            scheduleEnd();
            for (Player.EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /**
     * C.TIME_UNSET seeks to the start; a position at or past a known duration ends playback.
     */
    public void seekTo(long positionMs) {
        rebase();
        this.positionMs = positionMs == C.TIME_UNSET ? 0 : Math.max(0, positionMs);
        if (playbackState == STATE_READY || playbackState == STATE_ENDED) {
            if (durationMs != C.TIME_UNSET && this.positionMs >= durationMs) {
                this.positionMs = durationMs;
                setPlaybackState(STATE_ENDED);
            } else {
                setPlaybackState(STATE_READY);
            }
        }
        scheduleEnd();
    }

    public long getCurrentPosition() {
        long position = positionMs;
        if (playWhenReady && playbackState == STATE_READY) {
            position += (long) ((SystemClock.elapsedRealtime() - positionTime) * playbackParameters.speed);
        }
        return durationMs == C.TIME_UNSET ? position : Math.min(position, durationMs);
    }

    public long getContentPosition() {
        return getCurrentPosition();
    }

    public long getBufferedPosition() {
        // The whole known duration counts as buffered, unlike the library, which reports how far
        // it has actually loaded.
        return durationMs == C.TIME_UNSET ? getCurrentPosition() : durationMs;
    }

    public long getDuration() {
        return durationMs;
    }

    /**
     * The result comes from the fixed list whatever factory was given, so an index of 4 or more
     * throws ArrayIndexOutOfBoundsException. The library answers from the renderers it really
     * built.
     */
    public int getRendererType(int index) {
        return RENDERER_TYPES[index];
    }

    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        rebase();
        this.playbackParameters = playbackParameters;
        scheduleEnd();
    }

    public void release() {
        rebase();
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        playbackState = STATE_IDLE;
    }

    private void rebase() {
        positionMs = getCurrentPosition();
        positionTime = SystemClock.elapsedRealtime();
    }

    private void setPlaybackState(int playbackState) {
        if (this.playbackState != playbackState) {
            this.playbackState = playbackState;
            scheduleEnd();
            for (Player.EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endRunnable);
        if (playWhenReady && playbackState == STATE_READY && durationMs != C.TIME_UNSET) {
            handler.postDelayed(endRunnable, (long) ((durationMs - positionMs) / playbackParameters.speed));
        }
    }

    private static long readDuration(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (uri.getScheme() == null || uri.getScheme().equals("file")) {
                retriever.setDataSource(uri.getPath());
            } else {
                retriever.setDataSource(uri.toString(), new HashMap<String, String>());
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? C.TIME_UNSET : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return C.TIME_UNSET;
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }
}
