// Stand-in for ExoPlayer 2.7's SsMediaSource, which no registry serves: holds the manifest's Uri
// and what its factory was given; it reads no manifest.
package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSource;

public final class SsMediaSource implements MediaSource {

    public static final class Factory {

        private final SsChunkSource.Factory chunkSourceFactory;
        private final DataSource.Factory manifestDataSourceFactory;

        public Factory(SsChunkSource.Factory chunkSourceFactory,
                DataSource.Factory manifestDataSourceFactory) {
            this.chunkSourceFactory = chunkSourceFactory;
            this.manifestDataSourceFactory = manifestDataSourceFactory;
        }

        public SsMediaSource createMediaSource(Uri manifestUri, Handler eventHandler,
                MediaSourceEventListener eventListener) {
            return new SsMediaSource(manifestUri, this, eventHandler, eventListener);
        }
    }

    private final Uri uri;
    private final Factory factory;
    private final Handler eventHandler;
    private final MediaSourceEventListener eventListener;

    private SsMediaSource(Uri uri, Factory factory, Handler eventHandler,
            MediaSourceEventListener eventListener) {
        this.uri = uri;
        this.factory = factory;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
