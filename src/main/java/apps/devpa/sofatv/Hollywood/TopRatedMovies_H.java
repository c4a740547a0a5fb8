package apps.devpa.sofatv.Hollywood;

import android.os.Bundle;

import com.google.firebase.firestore.Query;

/**
 * LatestMovies_H's paged grid over the query of Discover_Hollywood's matching row, without its limit.
 */
public class TopRatedMovies_H extends LatestMovies_H {
    {
        mQuery = db.collection("Hollywood").orderBy("vote_average", Query.Direction.DESCENDING);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Top Rated Movies");
    }
}
