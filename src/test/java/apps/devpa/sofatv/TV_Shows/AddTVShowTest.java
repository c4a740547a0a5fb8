/*
 * Exercises adding a TV show end to end against the stub server: a TMDb id and a video link are
 * entered, the show is looked up, saved to Firestore, and then found in the TV list with its
 * episodes. Each screen is built by Robolectric from the intent the previous screen started, so
 * the hand-offs between activities are tested as well. Anything that waits on network or Firestore
 * callbacks goes through TestServer.idleUntil, which idles the main looper until a condition
 * holds. The two short tests check which toast appears when the lookup or the add is done out of
 * order.
 */
package apps.devpa.sofatv.TV_Shows;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apps.devpa.sofatv.MainActivity;
import apps.devpa.sofatv.R;
import apps.devpa.sofatv.TestServer;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddTVShowTest {

    @Before
    public void setUp() {
        // TestServer.start has to run before any repository or API client is created, because it
        // sets the properties that point those clients at the stub server.
        TestServer.start();
        // Clears Firestore's local data so that a show saved by an earlier test cannot appear in
        // the list. The list is later asserted to hold exactly one row.
        FirebaseFirestore.getInstance().clearPersistence();
    }

    @Test
    public void addedShowIsListedWithItsEpisodes() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.add_tvshow_button).performClick();
        AddTVShow add = Robolectric.buildActivity(AddTVShow.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.id_movie)).setText("700202");
        ((EditText) add.findViewById(R.id.video_url)).setText(" https://sample-data.example/watch/moonfruit ");
        add.findViewById(R.id.regUserPhoto).performClick();
        TextView title = add.findViewById(R.id.movieTitle);
        // Waits for the title and for the first season's episodes. The saved show, and the intent
        // checked below, carry those episodes.
        TestServer.idleUntil(() -> title.length() > 0 && add.list != null && add.list.get(0).getEpisodes() != null);
        assertEquals("Moonfruit Orchard", title.getText().toString());
        add.findViewById(R.id.addBtn).performClick();
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Movie Added Successfully", ShadowToast.getTextOfLatestToast());
        // Reads the document back from the TV collection, keyed by the show's name. A delta of 0
        // means the stored vote average must equal the stub's 7.1 exactly.
        assertEquals(7.1f, FirebaseFirestore.getInstance().collection("TV").document("Moonfruit Orchard")
                .get().getResult().toObject(Result.class).getVote_average(), 0f);
        // After a successful add, the id field is expected to be empty again.
        assertEquals(0, ((EditText) add.findViewById(R.id.id_movie)).length());

        main.findViewById(R.id.tvshows_button).performClick();
        TVShowList list = Robolectric.buildActivity(TVShowList.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView grid = list.findViewById(R.id.recyclerview_trending_hollywood);
        // Exactly one row is expected because persistence was cleared and only this show was
        // saved.
        TestServer.idleUntil(() -> grid.getChildCount() == 1);
        assertEquals("Moonfruit Orchard", TVShowListTest.text(grid, 0, R.id.movie_title_id));
        grid.getChildAt(0).findViewById(R.id.linear).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // The opened show screen receives the TMDb id and the seasons as extras.
        assertEquals(700202, open.getIntExtra(TVShowActivity.MOVIE_ID, 0));
        ArrayList<Season> seasons = (ArrayList<Season>) open.getSerializableExtra(TVShowActivity.SEASONARRAY);
        assertEquals(3, seasons.get(0).getEpisodes().size());
        // The third episode of season one carries the entered link, trimmed of its spaces.
        assertEquals("https://sample-data.example/watch/moonfruit", seasons.get(0).getEpisodes().get(2).getVideo());
    }

    @Test
    public void lookupWithoutIdAsksForIt() {
        // Built with an empty id field, so the lookup has nothing to search for.
        AddTVShow add = Robolectric.buildActivity(AddTVShow.class).setup().get();
        add.findViewById(R.id.regUserPhoto).performClick();
        assertEquals("Enter the TMDb id of the TV show", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addBeforeLookupSavesNothing() {
        AddTVShow add = Robolectric.buildActivity(AddTVShow.class).setup().get();
        ((EditText) add.findViewById(R.id.id_movie)).setText("700202");
        // No lookup has run, so the add is refused with a toast instead of saving.
        add.findViewById(R.id.addBtn).performClick();
        assertEquals("Tap the logo to look the show up first", ShadowToast.getTextOfLatestToast());
    }
}
