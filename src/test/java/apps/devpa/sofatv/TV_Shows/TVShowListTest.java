/*
 * Seeds Firestore with the first show of the sample catalogue, then walks from the home screen
 * through the TV list, the show, a season and an episode to the player. Each screen is built from
 * the intent the previous one started, and waits go through TestServer.idleUntil until the rows
 * are laid out. catalogueShow and text are package-level helpers that the other TV show tests
 * reuse.
 */
package apps.devpa.sofatv.TV_Shows;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apps.devpa.sofatv.MainActivity;
import apps.devpa.sofatv.R;
import apps.devpa.sofatv.TestServer;
import apps.devpa.sofatv.ExoPlayer.PlayerActivity;
import apps.devpa.sofatv.Hollywood.Movies;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileReader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TVShowListTest {

    @Before
    public void seed() throws Exception {
        TestServer.start();
        Robolectric.setupContentProvider(PicassoProvider.class, "apps.devpa.sofatv.com.squareup.picasso");
        // Clearing before the write means the list contains only the seeded show, stored under its
        // name in the TV collection.
        FirebaseFirestore.getInstance().clearPersistence();
        Result show = catalogueShow();
        FirebaseFirestore.getInstance().collection("TV").document(show.getName()).set(show);
    }

    /** The catalogue's first show, Breakwater Night Shift, with its episodes' links. */
    static Result catalogueShow() throws Exception {
        // The path is relative to the working directory; the first element of the "shows" array is
        // mapped onto Result by Gson.
        return new Gson().fromJson(JsonParser.parseReader(new FileReader("stubs/stubserver/sample-catalogue.json"))
                .getAsJsonObject().getAsJsonArray("shows").get(0), Result.class);
    }

    /**
     * The row index is a child position, so it only reaches rows that have been laid out.
     */
    static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void showSeasonEpisodePlays() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tvshows_button).performClick();
        TVShowList list = Robolectric.buildActivity(TVShowList.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView grid = list.findViewById(R.id.recyclerview_trending_hollywood);
        TestServer.idleUntil(() -> grid.getChildCount() == 1);
        assertEquals("Breakwater Night Shift", text(grid, 0, R.id.movie_title_id));
        // The list screen is expected to have no menu items, as reported by Movies.menu.
        assertEquals(0, Movies.menu(list).size());
        grid.getChildAt(0).findViewById(R.id.linear).performClick();

        TVShowActivity show = Robolectric.buildActivity(TVShowActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView seasons = show.findViewById(R.id.Rv_movies_tv);
        // Seasons and the description arrive separately, so the wait covers both before the date
        // is read.
        TestServer.idleUntil(() -> seasons.getChildCount() == 2 && ((TextView) show.findViewById(R.id.txtDesc)).length() > 0);
        assertEquals("2018-01-09", ((TextView) show.findViewById(R.id.released_date)).getText().toString());
        assertEquals("Season 2", text(seasons, 1, R.id.movie_title_id));
        // Opens season 2, which the intent checked next names.
        seasons.getChildAt(1).findViewById(R.id.linear).performClick();

        Intent season = shadowOf(show).getNextStartedActivity();
        assertEquals("Season 2", season.getStringExtra("season_name"));
        EpisodesList episodes = Robolectric.buildActivity(EpisodesList.class, season).setup().get();
        RecyclerView rows = episodes.findViewById(R.id.episodeList);
        // Season 2 has one episode, "New Moorings".
        TestServer.idleUntil(() -> rows.getChildCount() == 1);
        assertEquals("New Moorings", text(rows, 0, R.id.episode_name));
        rows.getChildAt(0).performClick();

        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        // A direct media link offers four options, and item 0 plays.
        assertEquals(4, options.getListView().getCount());
        shadowOf(options).clickOnItem(0);
        Intent play = shadowOf(episodes).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the episode's link exactly as it is stored in the catalogue.
        assertEquals("https://sample-data.example/media/breakwater-s02e01.mp4", play.getStringExtra("path"));
        assertEquals("New Moorings", play.getStringExtra("titlemovie"));
    }
}
