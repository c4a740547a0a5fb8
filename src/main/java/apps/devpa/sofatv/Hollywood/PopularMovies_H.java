package apps.devpa.sofatv.Hollywood;

import android.os.Bundle;

/**
 * LatestMovies_H's paged grid over the query of Discover_Hollywood's matching row, without its limit.
 */
public class PopularMovies_H extends LatestMovies_H {
    {
        mQuery = db.collection("Hollywood");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Popular Movies");
    }
}
