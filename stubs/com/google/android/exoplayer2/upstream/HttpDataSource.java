// Stand-in for ExoPlayer 2.7's HttpDataSource, which no registry serves: the factory type the
// application builds.
package com.google.android.exoplayer2.upstream;

public interface HttpDataSource extends DataSource {

    interface Factory extends DataSource.Factory {
    }
}
