// Stand-in for ExoPlayer 2.7's HlsMediaSource, which no registry serves: holds the playlist's Uri;
// it reads no playlist.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSource;

public final class HlsMediaSource implements MediaSource {

    public static final class Factory {

        public Factory(DataSource.Factory dataSourceFactory) {
        }

        /**
         * Drops handler and listener, which ExoPlayer registers for load events when both are
         * given.
         */
        public HlsMediaSource createMediaSource(Uri playlistUri, Handler eventHandler,
                MediaSourceEventListener eventListener) {
            return new HlsMediaSource(playlistUri);
        }
    }

    private final Uri uri;

    private HlsMediaSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
