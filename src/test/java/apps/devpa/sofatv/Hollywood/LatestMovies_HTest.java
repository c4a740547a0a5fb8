/*
 * Robolectric tests for the Hollywood list screens, run against 25 movies that are written into
 * Firestore before each test. For LatestMovies_H, the tests check the title, the newest-first
 * order, pull-to-refresh and the details intent that a tapped card starts. Three sibling screens
 * are checked only for their own titles and first entries. The search box is checked for
 * suggestions read from a separate Firestore document and for the screen that a picked suggestion
 * opens. Firestore results arrive after setup, so titles are read only once the expected number of
 * cards is laid out.
 */
package apps.devpa.sofatv.Hollywood;

import android.content.Intent;
import android.view.Menu;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import apps.devpa.sofatv.R;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LatestMovies_HTest {

    @Before
    public void seed() {
        Movies.clear();
        // 25 movies: m1 (2001) .. m25 (2025), votes shuffled (m11 best, then m22); every fifth is marvel
        for (int i = 1; i <= 25; i++) {
            // The vote is i*7%26. Because 7 and 26 share no factor, i from 1 to 25 gives each
            // value from 1 to 25 exactly once: i=11 gives 77%26=25 and i=22 gives 154%26=24. The
            // id is 1000+i, so Movies.add makes the poster path "/p"+id+".jpg" and the document id
            // "d"+id.
            Movies.add("Hollywood", 1000 + i, "m" + i, (2000 + i) + "-01-01", i * 7 % 26, i % 5 == 0 ? "marvel" : null, "v" + i);
        }
    }

    private static <T extends AppCompatActivity> T open(Class<T> screen) {
        // setup() drives the activity through create, start and resume, so its views exist when it
        // is returned.
        return Robolectric.buildActivity(screen, new Intent()).setup().get();
    }

    /**
     * Waits until the list holds count cards, then returns their titles. Count must equal the
     * number of movies the screen's query can return, or the wait cannot succeed.
     */
    private static List<String> allTitles(AppCompatActivity screen, int count) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recyclerview_trending_hollywood);
        // The list is laid out again on every check, because Movies.titles only sees the cards of
        // the current layout.
        apps.devpa.sofatv.TestServer.idleUntil(() -> Movies.titles(list).size() == count);
        return Movies.titles(list);
    }

    @Test
    public void latestPagesThroughAllMoviesNewestFirstAndOpensOne() throws Exception {
        LatestMovies_H screen = open(LatestMovies_H.class);
        assertEquals("Hollywood", screen.getTitle());
        List<String> titles = allTitles(screen, 25);
        // Dates run from 2001 for m1 up to 2025 for m25, so newest-first puts m25 at position 0
        // and m1 at position 24.
        assertEquals("m25", titles.get(0));
        assertEquals("m1", titles.get(24));

        // Position 24 is m1, so the extras must carry id 1001, video "v1" and the poster
        // "/p1001.jpg" built by Movies.add.
        Movies.tap(screen.findViewById(R.id.recyclerview_trending_hollywood), 24, R.id.linear);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(MovieActivity_2.class.getName(), details.getComponent().getClassName());
        assertEquals(1001, details.getIntExtra("movie_id", 0));
        assertEquals("v1", details.getStringExtra("Video"));
        assertEquals("m1", details.getStringExtra("Title"));
        assertEquals("/p1001.jpg", details.getStringExtra("Poster2"));
    }

    @Test
    public void eachSubclassListsItsOwnQueryUnderItsTitle() throws Exception {
        AppCompatActivity popular = open(PopularMovies_H.class);
        assertEquals("Popular Movies", popular.getTitle());
        // Only the first two entries are checked, as the rest of this order is not pinned by the
        // seed.
        assertEquals(Arrays.asList("m1", "m2"), allTitles(popular, 25).subList(0, 2));
        AppCompatActivity topRated = open(TopRatedMovies_H.class);
        assertEquals("Top Rated Movies", topRated.getTitle());
        // Top-rated follows vote_average: m11 has 25 and m22 has 24, the two highest.
        assertEquals(Arrays.asList("m11", "m22"), allTitles(topRated, 25).subList(0, 2));
        AppCompatActivity marvel = open(marvel_movies.class);
        assertEquals("Marvel Movies", marvel.getTitle());
        // Only the five movies with i%5==0 have the "marvel" type, and they come newest first, so
        // exactly 5 titles are awaited.
        assertEquals(Arrays.asList("m25", "m20", "m15", "m10", "m5"), allTitles(marvel, 5));
    }

    @Test
    public void pullToRefreshShowsNewMovies() throws Exception {
        LatestMovies_H screen = open(LatestMovies_H.class);
        allTitles(screen, 25);
        // Its 2030 date is later than every seeded date, so after the reload it must be the first
        // card and the count grows from 25 to 26.
        Movies.add("Hollywood", 2000, "newest", "2030-01-01", 1, null, "v");
        SwipeRefreshLayout refresh = screen.findViewById(R.id.swipeRefreshLayout_trending_hollywood);
        // Calls the refresh listener directly, reading it from the layout's private mListener
        // field, in place of a pull gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        assertEquals("newest", allTitles(screen, 26).get(0));
    }

    @Test
    public void searchSuggestsTitlesAndOpensThePickedMovie() throws Exception {
        // Suggestions come from this document's HollywoodTitle list, not from the seeded movies.
        // It is written before the screen opens, so the screen's read finds it.
        FirebaseFirestore.getInstance().collection("data").document("90fdced0-8326-11ea-b149-81bd8512bf8f")
                .set(Collections.singletonMap("HollywoodTitle", Arrays.asList("m7", "m8", "Other")));
        LatestMovies_H screen = open(LatestMovies_H.class);
        Menu menu = Movies.menu(screen);
        SearchView search = (SearchView) menu.findItem(R.id.action_search).getActionView();
        final AutoCompleteTextView box = search.findViewById(R.id.search_src_text);
        // The suggestion adapter is attached asynchronously, so typing before it exists would have
        // nothing to filter.
        apps.devpa.sofatv.TestServer.idleUntil(() -> box.getAdapter() != null);
        box.setText("m");
        final ListAdapter suggestions = box.getAdapter();
        // Filtering by "m" keeps m7 and m8 and drops "Other", leaving 2 suggestions with m8 at
        // index 1.
        apps.devpa.sofatv.TestServer.idleUntil(() -> suggestions.getCount() == 2);
        assertEquals("m8", suggestions.getItem(1));

        ListView dropDown = new ListView(screen);
        dropDown.setAdapter(suggestions);
        // Picking index 1 (m8) must give the seeded data for that title: id 1008 and video v8.
        // Those values arrive asynchronously, hence the wait that follows.
        box.getOnItemClickListener().onItemClick(dropDown, null, 1, 1);
        apps.devpa.sofatv.TestServer.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(MovieActivity_2.class.getName(), details.getComponent().getClassName());
        assertEquals(1008, details.getIntExtra("movie_id", 0));
        assertEquals("v8", details.getStringExtra("Video"));

        // The favourites item starts its screen from the application context, so it is read
        // through Movies.startedFromApp, not from the activity's shadow.
        menu.performIdentifierAction(R.id.action_favorites, 0);
        assertEquals(favorites_movies_Hollywood.class.getName(), Movies.startedFromApp());
    }
}
