// Stand-in for ExoPlayer 2.7's TransferListener, which no registry serves: the listener type the
// data source factories take; nothing is transferred, so it is never called.
package com.google.android.exoplayer2.upstream;

public interface TransferListener<S> {
}
