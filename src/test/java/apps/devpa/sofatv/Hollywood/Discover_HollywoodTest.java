/*
 * Checks Discover_Hollywood against three seeded movies and the upcoming list from TestServer. It
 * covers each row's order, the marvel filter, the slider, and the intents that rows, the slider,
 * the buttons and the menu start. Other tests check that a live data change keeps the slider
 * turning and that a destroyed screen stops following changes. Before each test, Movies.clear and
 * Movies.add reset and seed the Hollywood data.
 */
package apps.devpa.sofatv.Hollywood;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apps.devpa.sofatv.MainActivity;
import apps.devpa.sofatv.R;
import apps.devpa.sofatv.TestServer;
import apps.devpa.sofatv.Upcoming_Movies.MovieActivity_3;
import apps.devpa.sofatv.Upcoming_Movies.upcoming_movies;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Discover_HollywoodTest {

    @Before
    public void seed() {
        TestServer.start();
        Movies.clear();
        // Release dates put latest first as Origami, Orbit, Lantern; ratings 7.2, 6.8 and 6.1 make
        // top rated Lantern, Orbit, Origami; only Orbit has "marvel".
        Movies.add("Hollywood", 900101, "Lantern", "2016-03-11", 7.2, null, "v1.mp4");
        Movies.add("Hollywood", 900102, "Orbit", "2019-08-23", 6.8, "marvel", "v2.mp4");
        Movies.add("Hollywood", 900103, "Origami", "2021-11-05", 6.1, null, "v3.mp4");
    }

    @Test
    public void rowsFromFirestoreAndTmdbOpenTheirScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.hollywood_button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Discover_Hollywood.class.getName(), intent.getComponent().getClassName());
        final Discover_Hollywood discover = Robolectric.buildActivity(Discover_Hollywood.class, intent).setup().get();
        final RecyclerView upcoming = discover.findViewById(R.id.Rv_movies_upcoming);
        // The rows below are read only after the upcoming row has an adapter.
        TestServer.idleUntil(() -> upcoming.getAdapter() != null);

        assertEquals(Arrays.asList("Origami", "Orbit", "Lantern"), Movies.titles(discover.findViewById(R.id.Rv_movies_latest_2)));
        assertEquals(Arrays.asList("Lantern", "Orbit", "Origami"), Movies.titles(discover.findViewById(R.id.Rv_movies_toprated_2)));
        assertEquals(Arrays.asList("Orbit"), Movies.titles(discover.findViewById(R.id.Rv_movies_marvel)));
        assertEquals(3, ((RecyclerView) discover.findViewById(R.id.Rv_movies_popular_2)).getAdapter().getItemCount());
        ViewPager slider = discover.findViewById(R.id.slider_pager_2);
        assertEquals(3, slider.getAdapter().getCount());
        // The slider's first page is Origami, the newest of the three.
        assertEquals("Origami", ((TextView) slider.getChildAt(0).findViewById(R.id.slide_title)).getText().toString());
        // Upcoming titles come from TestServer and are read from movie_title_id_3.
        assertEquals(Arrays.asList("Tide Table Seventeen", "The Cartographer of Wandering Vale", "Signal Over Marrow Hill"),
                Movies.titles(upcoming, R.id.movie_title_id_3));

        ShadowActivity shadow = shadowOf(discover);
        // The only marvel row is Orbit, so its intent carries Orbit's id, video, title and poster
        // path.
        Movies.tap(discover.findViewById(R.id.Rv_movies_marvel), 0, R.id.linear);
        Intent details = shadow.getNextStartedActivity();
        assertEquals(MovieActivity_2.class.getName(), details.getComponent().getClassName());
        assertEquals(900102, details.getIntExtra("movie_id", 0));
        assertEquals("v2.mp4", details.getStringExtra("Video"));
        assertEquals("Orbit", details.getStringExtra("Title"));
        assertEquals("/p900102.jpg", details.getStringExtra("Poster2"));
        slider.getChildAt(0).performClick();
        assertEquals("Origami", shadow.getNextStartedActivity().getStringExtra("Title"));
        // The second upcoming row opens MovieActivity_3 with id 900105.
        Movies.tap(upcoming, 1, R.id.linear_3);
        details = shadow.getNextStartedActivity();
        assertEquals(MovieActivity_3.class.getName(), details.getComponent().getClassName());
        assertEquals(900105, details.getIntExtra("movie_id", 0));

        // buttons and screens are parallel arrays: each button must start the screen at the same
        // index.
        int[] buttons = {R.id.latest_discover_2, R.id.popular_discover_2, R.id.toprated_discover_2, R.id.marvel_discover, R.id.upcoming_discover};
        Class<?>[] screens = {LatestMovies_H.class, PopularMovies_H.class, TopRatedMovies_H.class, marvel_movies.class, upcoming_movies.class};
        for (int i = 0; i < buttons.length; i++) {
            discover.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), Movies.startedFromApp());
        }
        // The favorites menu action starts the Hollywood favorites screen.
        Movies.menu(discover).performIdentifierAction(R.id.action_favorites, 0);
        assertEquals(favorites_movies_Hollywood.class.getName(), Movies.startedFromApp());
    }

    @Test
    public void sliderStillTurnsOnePageAfterItsMoviesChange() throws Exception {
        Discover_Hollywood discover = Robolectric.buildActivity(Discover_Hollywood.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A fourth movie arrives while the screen is running, which changes the slider's data.
        Movies.add("Hollywood", 900104, "Late", "2023-01-01", 5.0, null, "v4.mp4");
        shadowOf(Looper.getMainLooper()).idle();
        // After a real five-second wait the slider must be on exactly page 1: it moved once,
        // neither stuck nor skipping ahead.
        Thread.sleep(5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) discover.findViewById(R.id.slider_pager_2)).getCurrentItem());
    }

    @Test
    public void closedScreenNoLongerFollowsFirestore() {
        ActivityController<Discover_Hollywood> controller = Robolectric.buildActivity(Discover_Hollywood.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView latest = controller.get().findViewById(R.id.Rv_movies_latest_2);
        // Once the screen is destroyed, a new movie must not reach the latest row, which keeps its
        // three items.
        controller.pause().stop().destroy();
        Movies.add("Hollywood", 900104, "Late", "2023-01-01", 5.0, null, "v4.mp4");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, latest.getAdapter().getItemCount());
    }
}
