// Stand-in for ExoPlayer 2.7's DataSource, which no registry serves: the factory type the media
// sources take. The stand-in player reads no media data.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
