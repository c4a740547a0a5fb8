// Stand-in for ExoPlayer 2.7's DashMediaSource, which no registry serves: holds the manifest's Uri;
// it reads no manifest.
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSource;

public final class DashMediaSource implements MediaSource {

    public static final class Factory {

        public Factory(DashChunkSource.Factory chunkSourceFactory,
                DataSource.Factory manifestDataSourceFactory) {
        }

        /**
         * Drops handler and listener, which ExoPlayer registers for load events when both are
         * given.
         */
        public DashMediaSource createMediaSource(Uri manifestUri, Handler eventHandler,
                MediaSourceEventListener eventListener) {
            return new DashMediaSource(manifestUri);
        }
    }

    private final Uri uri;

    private DashMediaSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
