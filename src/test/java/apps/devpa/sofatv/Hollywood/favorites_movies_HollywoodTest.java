/*
 * Robolectric tests for the Hollywood favourites screen and both favourite database helpers. Each
 * test starts with two rows, ids 11 and 12, added through FavoriteDbHelperH. The screen lists them
 * in the order added, starts the details screen for a tapped card, and drops a deleted row after a
 * pause and resume. The helper tests check that close closes the database handed out by
 * getWritableDatabase.
 */
package apps.devpa.sofatv.Hollywood;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import apps.devpa.sofatv.R;
import apps.devpa.sofatv.Hollywood.dataH.FavoriteDbHelperH;
import apps.devpa.sofatv.data.FavoriteDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class favorites_movies_HollywoodTest {

    /**
     * Rows written through this helper are the ones the screen lists.
     */
    private FavoriteDbHelperH favourites;

    /**
     * Fills every field; the poster becomes "/p"+id+".jpg" and the video "v"+id+".mkv", which the
     * intent checks match.
     */
    private static Movie_2 movie(int id, String title) {
        Movie_2 movie = new Movie_2();
        movie.setId(id);
        movie.setTitle(title);
        movie.setVote_average(7.5f);
        movie.setPoster_path("/p" + id + ".jpg");
        movie.setOverview("o");
        movie.setRelease_date("2020-01-01");
        movie.setRuntime("90mins");
        movie.setVideo("v" + id + ".mkv");
        movie.setBackdrop_path("/b.jpg");
        return movie;
    }

    @Before
    public void seed() {
        Movies.clear();
        favourites = new FavoriteDbHelperH(RuntimeEnvironment.getApplication());
        favourites.addFavorite(movie(11, "First"));
        favourites.addFavorite(movie(12, "Second"));
    }

    @Test
    public void listsFavouritesInOrderAddedAndOpensOne() {
        ActivityController<favorites_movies_Hollywood> controller = Robolectric.buildActivity(favorites_movies_Hollywood.class, new Intent()).setup();
        favorites_movies_Hollywood screen = controller.get();
        // The screen's list is taken as the first child of the content view.
        RecyclerView list = (RecyclerView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Arrays.asList("First", "Second"), Movies.titles(list));
        // Position 1 is "Second", so the extras must match movie(12, "Second").
        Movies.tap(list, 1, R.id.linear);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(MovieActivity_2.class.getName(), details.getComponent().getClassName());
        assertEquals(12, details.getIntExtra("movie_id", 0));
        assertEquals("v12.mkv", details.getStringExtra("Video"));
        assertEquals("Second", details.getStringExtra("Title"));
        assertEquals("/p12.jpg", details.getStringExtra("Poster2"));

        // back from the details screen where it was removed
        favourites.deleteFavorite(12);
        // The list must reload from the database on resume to drop row 12 while "First" stays.
        controller.pause().resume();
        assertEquals(Collections.singletonList("First"), Movies.titles(list));
    }

    @Test
    public void openAndCloseUseTheHelpersOwnDatabase() {
        // Opens the helper and keeps the database that close must shut.
        favourites.open();
        SQLiteDatabase db = favourites.getWritableDatabase();
        favourites.close();
        assertFalse(db.isOpen());
        // Both seeded rows remain readable after close.
        assertEquals(2, favourites.getAllFavorite().size());
    }

    @Test
    public void bollywoodHelperOpensAndCloses() {
        // The helper from the other data package gets the same open-and-close check.
        FavoriteDbHelper bollywood = new FavoriteDbHelper(RuntimeEnvironment.getApplication());
        bollywood.open();
        SQLiteDatabase db = bollywood.getWritableDatabase();
        bollywood.close();
        assertFalse(db.isOpen());
    }
}
