// Stand-in for ExoPlayer 2.7's DashChunkSource, which no registry serves: the factory type
// DashMediaSource.Factory takes.
package com.google.android.exoplayer2.source.dash;

public interface DashChunkSource {

    interface Factory {
    }
}
