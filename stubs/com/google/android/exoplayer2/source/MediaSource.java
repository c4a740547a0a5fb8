// Stand-in for ExoPlayer 2.7's MediaSource, which no registry serves. getUri() is the stand-in's
// own: the stand-in player reads the media's duration from it.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {

    Uri getUri();
}
