// Stand-in for ExoPlayer 2.7's PlaybackPreparer, which no registry serves: the player screen
// implements it and hands itself to PlayerView.
package com.google.android.exoplayer2;

public interface PlaybackPreparer {

    void preparePlayback();
}
