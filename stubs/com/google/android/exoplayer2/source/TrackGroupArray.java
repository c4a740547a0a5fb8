// Stand-in for ExoPlayer 2.7's TrackGroupArray, which no registry serves: the stand-in player has
// no tracks, so an array is always empty.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {

    public final int length;

    public TrackGroupArray() {
        length = 0;
    }
}
