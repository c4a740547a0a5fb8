/*
 * Robolectric test that drives the Bollywood list end to end on seeded data. It opens the screen
 * from the home button and waits for the paged list. It checks newest-first order and the details
 * intent, adds a movie and fires a swipe refresh, searches through the action bar's suggestion
 * box, and opens favourites. Movies seeds and reads the data, and TestServer.idleUntil waits for
 * asynchronous work. seed runs before the test, so every run starts from the same thirteen movies.
 */
package apps.devpa.sofatv.Bollywood;

import android.content.Intent;
import android.view.Menu;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import apps.devpa.sofatv.MainActivity;
import apps.devpa.sofatv.R;
import apps.devpa.sofatv.TestServer;
import apps.devpa.sofatv.Hollywood.MovieActivity_2;
import apps.devpa.sofatv.Hollywood.Movies;
import apps.devpa.sofatv.Hollywood.favorites_movies_Hollywood;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LatestMovies_BTest {

    @Before
    public void seed() {
        Movies.clear();
        // Twelve Bollywood movies, each later i having a later release date, so newest-first order
        // puts b12 at the top; the single Hollywood movie must not appear in the Bollywood list.
        for (int i = 1; i <= 12; i++) {
            Movies.add("Bollywood", 3000 + i, "b" + i, (2000 + i) + "-01-01", i, null, "bv" + i);
        }
        Movies.add("Hollywood", 4000, "h", "2030-01-01", 1, null, "hv");
        // The search suggestions read titles from this document's movieTitle array; with "b3" and
        // "x", typing "b" leaves exactly one suggestion.
        FirebaseFirestore.getInstance().collection("data").document("ceb26a80-8199-11ea-ba70-3d03f9acc1de")
                .set(Collections.singletonMap("movieTitle", Arrays.asList("b3", "x")));
    }

    @Test
    public void pagesBollywoodMoviesRefreshesSearchesAndOpensThem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bollywood_button).performClick();
        // Builds the screen from the intent the home button fired, which also shows that the
        // button targets LatestMovies_B.
        final LatestMovies_B screen = Robolectric.buildActivity(LatestMovies_B.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final RecyclerView list = screen.findViewById(R.id.recyclerview_trending);
        TestServer.idleUntil(() -> Movies.titles(list).size() == 12);
        assertEquals(Arrays.asList("b12", "b11"), Movies.titles(list).subList(0, 2));
        // Position 11 is the last of twelve, the oldest movie b1, so the extras must carry id 3001
        // and video bv1.
        Movies.tap(list, 11, R.id.linear);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(MovieActivity_2.class.getName(), details.getComponent().getClassName());
        assertEquals(3001, details.getIntExtra("movie_id", 0));
        assertEquals("bv1", details.getStringExtra("Video"));

        Movies.add("Bollywood", 3100, "fresh", "2040-01-01", 1, null, "f");
        SwipeRefreshLayout refresh = screen.findViewById(R.id.swipeRefreshLayout_trending);
        // Fetches the refresh listener by reflection and calls it directly, as a swipe gesture
        // would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        TestServer.idleUntil(() -> Movies.titles(list).size() == 13);
        // The new movie has the latest release date, so the reload puts it first, and the count of
        // 13 shows the data was fetched again.
        assertEquals("fresh", Movies.titles(list).get(0));

        Menu menu = Movies.menu(screen);
        final AutoCompleteTextView box = ((SearchView) menu.findItem(R.id.action_search).getActionView()).findViewById(R.id.search_src_text);
        TestServer.idleUntil(() -> box.getAdapter() != null);
        box.setText("b");
        TestServer.idleUntil(() -> box.getAdapter().getCount() == 1);
        // A throwaway ListView stands in for the dropdown, so the click listener can read item 0
        // from its parent's adapter.
        ListView dropDown = new ListView(screen);
        dropDown.setAdapter(box.getAdapter());
        box.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
        TestServer.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        details = shadowOf(screen).getNextStartedActivity();
        assertEquals(MovieActivity_2.class.getName(), details.getComponent().getClassName());
        // Picking the one suggestion, "b3", opens that movie's details with id 3003.
        assertEquals(3003, details.getIntExtra("movie_id", 0));

        menu.performIdentifierAction(R.id.action_favorites, 0);
        // The Bollywood screen's favourites action opens the Hollywood favourites activity.
        assertEquals(favorites_movies_Hollywood.class.getName(), Movies.startedFromApp());
    }
}
