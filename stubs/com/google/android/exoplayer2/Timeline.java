// Stand-in for ExoPlayer 2.7's Timeline, which no registry serves: only named by
// Player.EventListener.
package com.google.android.exoplayer2;

public abstract class Timeline {
}
