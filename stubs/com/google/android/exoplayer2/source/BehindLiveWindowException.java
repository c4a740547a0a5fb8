// Stand-in for ExoPlayer 2.7's BehindLiveWindowException, which no registry serves: the player
// screen looks for it among an error's causes.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public final class BehindLiveWindowException extends IOException {
}
