// Stand-in for ExoPlayer 2.7's TrackSelection, which no registry serves: the factory type the
// track selector takes.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
