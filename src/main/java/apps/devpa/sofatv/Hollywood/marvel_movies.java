package apps.devpa.sofatv.Hollywood;

import android.os.Bundle;

import com.google.firebase.firestore.Query;

/**
 * LatestMovies_H's paged grid over the query of Discover_Hollywood's matching row, without its limit.
 */
public class marvel_movies extends LatestMovies_H {
    {
        // An instance initializer runs at construction, before any onCreate, so the superclass's
        // onCreate already sees this query; db is set by then.
        mQuery = db.collection("Hollywood").whereEqualTo("type", "marvel").orderBy("release_date", Query.Direction.DESCENDING);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Marvel Movies");
    }
}
