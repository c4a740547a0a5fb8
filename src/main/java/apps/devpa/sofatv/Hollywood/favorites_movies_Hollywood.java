/*
 * Shows the favourite movies that FavoriteDbHelperH stores as a three-column grid, and opens
 * MovieActivity_2 for a tapped movie. onCreate builds the grid in code with no layout file.
 * onResume builds a new adapter from getAllFavorite each time, so the list follows the database
 * whenever the screen comes back to the foreground.
 */
package apps.devpa.sofatv.Hollywood;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apps.devpa.sofatv.Hollywood.dataH.FavoriteDbHelperH;

/**
 * The favourite movies kept in SQLite; a tap opens the movie's details.
 */
public class favorites_movies_Hollywood extends AppCompatActivity {
    private RecyclerView recyclerView;
    private FavoriteDbHelperH favoriteDbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        setContentView(recyclerView);
        setTitle("Favorites");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        favoriteDbHelper = new FavoriteDbHelperH(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a favourite removed on the details screen is gone here too
        recyclerView.setAdapter(new RecyclerViewAdapter_2(this, favoriteDbHelper.getAllFavorite(), new OnMoviesClickCallback_C() {
            @Override
            public void onClick(Movie_2 movie) {
                Intent intent = new Intent(favorites_movies_Hollywood.this, MovieActivity_2.class);
                // The movie id goes under MovieActivity_2's own key constant, while the other
                // three extras use literal keys that the details screen has to read back by the
                // same names.
                intent.putExtra(MovieActivity_2.MOVIE_ID, movie.getId());
                intent.putExtra("Video", movie.getVideo());
                intent.putExtra("Title", movie.getTitle());
                intent.putExtra("Poster2", movie.getPoster_path());
                startActivity(intent);
            }
        }));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up goes through the Back handling, so it returns to whichever screen opened this one
        // instead of starting a declared parent; returning true tells the framework the navigation
        // was handled.
        onBackPressed();
        return true;
    }
}
