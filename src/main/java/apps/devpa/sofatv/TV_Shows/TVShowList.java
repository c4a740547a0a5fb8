/*
 * Reuses LatestMovies_H's screen but swaps its Firestore query for the whole "TV" collection, in
 * an instance initializer that runs before onCreate. It replaces loadingmovies so that pages map
 * to Result and feed FirestoreAdapterTV. A tapped show opens TVShowActivity with its id, name and
 * season list. The progress dialog closes once the first load is no longer in progress.
 */
package apps.devpa.sofatv.TV_Shows;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.annotation.NonNull;

import apps.devpa.sofatv.Hollywood.LatestMovies_H;

import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.firebase.ui.firestore.paging.LoadingState;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * LatestMovies_H's paged grid over the Firestore "TV" collection; a tap opens the show.
 */
public class TVShowList extends LatestMovies_H {
    {
        mQuery = FirebaseFirestore.getInstance().collection("TV");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("TV Shows");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false without calling super means this screen shows no options menu.
        return false;
    }

    @Override
    public void loadingmovies() {
        FirestorePagingOptions<Result> options = new FirestorePagingOptions.Builder<Result>()
                .setLifecycleOwner(this)
                .setQuery(mQuery, config, Result.class)
                .build();
        madapter = new FirestoreAdapterTV(options, this, new OnGetTVClickCallBack() {
            @Override
            public void onClick(Result result) {
                Intent intent = new Intent(TVShowList.this, TVShowActivity.class);
                intent.putExtra(TVShowActivity.MOVIE_ID, result.getId());
                intent.putExtra(TVShowActivity.TITLE, result.getName());
                // The season list travels as a Serializable extra.
                intent.putExtra(TVShowActivity.SEASONARRAY, result.getSeasons());
                startActivity(intent);
            }
        }) {
            @Override
            protected void onLoadingStateChanged(@NonNull LoadingState state) {
                super.onLoadingStateChanged(state);
                // Any state other than LOADING_INITIAL closes the dialog, whether loaded, loading
                // more, finished or failed, so a failed first load does not leave it showing.
                if (state != LoadingState.LOADING_INITIAL) progressDialog.dismiss();
            }
        };
        recyclerView.setAdapter(madapter);
    }
}
