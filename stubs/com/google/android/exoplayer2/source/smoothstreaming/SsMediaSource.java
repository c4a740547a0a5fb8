// Stand-in for ExoPlayer 2.7's SsMediaSource, which no registry serves: holds the manifest's Uri;
// it reads no manifest.
package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSource;

public final class SsMediaSource implements MediaSource {

    public static final class Factory {

        public Factory(SsChunkSource.Factory chunkSourceFactory,
                DataSource.Factory manifestDataSourceFactory) {
        }

        /**
         * Drops handler and listener, which ExoPlayer registers for load events when both are
         * given.
         */
        public SsMediaSource createMediaSource(Uri manifestUri, Handler eventHandler,
                MediaSourceEventListener eventListener) {
            return new SsMediaSource(manifestUri);
        }
    }

    private final Uri uri;

    private SsMediaSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
