/*
 * Opens the upcoming-movies screen against the stub server and checks the listed titles. It then
 * taps the second movie to open its details screen and checks the fields, genres and trailers
 * there, and finally the trailer link. The Movies helpers read titles from the rows and tap a
 * row's view.
 */
package apps.devpa.sofatv.Upcoming_Movies;

import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apps.devpa.sofatv.R;
import apps.devpa.sofatv.TestServer;
import apps.devpa.sofatv.Hollywood.Movies;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class upcoming_moviesTest {

    @Before
    public void start() {
        TestServer.start();
        Movies.clear();
    }

    @Test
    public void listsUpcomingMoviesAndShowsOnesDetailsAndTrailers() throws Exception {
        // An empty intent is enough; the screen needs no extras.
        upcoming_movies screen = Robolectric.buildActivity(upcoming_movies.class, new Intent()).setup().get();
        final RecyclerView list = screen.findViewById(R.id.recyclerview_upcoming);
        // The adapter is only set once the list has arrived, which is why the wait checks for it.
        TestServer.idleUntil(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("Tide Table Seventeen", "The Cartographer of Wandering Vale", "Signal Over Marrow Hill"),
                Movies.titles(list, R.id.movie_title_id_3));
        Movies.tap(list, 1, R.id.linear_3);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(MovieActivity_3.class.getName(), intent.getComponent().getClassName());
        // Row 1 is "The Cartographer of Wandering Vale", which opens with id 900105.
        assertEquals(900105, intent.getIntExtra("movie_id", 0));

        final MovieActivity_3 details = Robolectric.buildActivity(MovieActivity_3.class, intent).setup().get();
        final RecyclerView trailers = details.findViewById(R.id.Rv_trailer);
        final TextView genres = details.findViewById(R.id.genre_upcoming);
        // Trailers and genres arrive through separate requests, so the wait covers both.
        TestServer.idleUntil(() -> trailers.getAdapter() != null && genres.length() > 0);
        assertEquals("The Cartographer of Wandering Vale", details.getTitle());
        assertEquals("The Cartographer of Wandering Vale", ((TextView) details.findViewById(R.id.movie_title_upcoming)).getText().toString());
        assertEquals("An old mapmaker sets out to chart the one valley that keeps moving.",
                ((TextView) details.findViewById(R.id.txtDesc_upcoming)).getText().toString());
        assertEquals("2099-09-02", ((TextView) details.findViewById(R.id.released_date_upcoming)).getText().toString());
        // The rating bar shows 0 for this movie.
        assertEquals(0f, ((RatingBar) details.findViewById(R.id.movieDetailsRating)).getRating(), 0f);
        // Genre names are joined with ", ".
        assertEquals("Adventure, Drama", genres.getText().toString());
        assertEquals(Arrays.asList("Announcement"), Movies.titles(trailers, R.id.movie_title_id_4));
        Movies.tap(trailers, 0, R.id.linear_4);
        // Tapping a trailer opens a YouTube watch URL built from the trailer's key.
        assertEquals("http://www.youtube.com/watch?v=smplCartog01", shadowOf(details).getNextStartedActivity().getDataString());
    }
}
