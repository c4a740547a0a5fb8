// Stand-in for ExoPlayer 2.7's SsChunkSource, which no registry serves: the factory type
// SsMediaSource.Factory takes.
package com.google.android.exoplayer2.source.smoothstreaming;

public interface SsChunkSource {

    interface Factory {
    }
}
