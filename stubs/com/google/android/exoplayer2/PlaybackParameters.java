// Stand-in for ExoPlayer 2.7's PlaybackParameters, which no registry serves: the speed the
// stand-in player advances its position by, and the pitch it keeps.
package com.google.android.exoplayer2;

public final class PlaybackParameters {

    public final float speed;
    public final float pitch;

    /**
     * Unlike ExoPlayer's, there is no check that speed and pitch are above zero.
     */
    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
