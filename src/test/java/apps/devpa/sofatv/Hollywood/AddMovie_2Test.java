/*
 * Tests adding a movie by id through AddMovie_2, opened from MainActivity, and then seeing it in
 * LatestMovies_H. It also covers the two refusals, for an empty id and for adding before a lookup.
 * Before each test TestServer is started and Firestore's local persistence is cleared. idleUntil
 * waits for the looked-up title, the save toast and the list to fill.
 */
package apps.devpa.sofatv.Hollywood;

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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddMovie_2Test {

    @Before
    public void setUp() {
        TestServer.start();
        FirebaseFirestore.getInstance().clearPersistence();
    }

    @Test
    public void addedMovieIsListed() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.add_movie_button).performClick();
        // MainActivity's add button starts AddMovie_2, and the recorded intent is replayed to
        // build it.
        AddMovie_2 add = Robolectric.buildActivity(AddMovie_2.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.id_movie_2)).setText("900102");
        ((EditText) add.findViewById(R.id.video_url_2)).setText("https://sample-data.example/media/orbit.mp4");
        // regUserPhoto_2 looks up the entered id, which fills the title.
        add.findViewById(R.id.regUserPhoto_2).performClick();
        TextView title = add.findViewById(R.id.movieTitle_2);
        TestServer.idleUntil(() -> title.length() > 0);
        assertEquals("Glasshouse Orbit Nine", title.getText().toString());
        // Adding succeeds here because the lookup has already filled the title.
        add.findViewById(R.id.addBtn_2).performClick();
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Movie Added Successfully", ShadowToast.getTextOfLatestToast());

        LatestMovies_H list = Robolectric.buildActivity(LatestMovies_H.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.recyclerview_trending_hollywood);
        // The list must hold exactly the one added movie; its row opens MovieActivity_2 with the
        // id under MOVIE_ID and the URL under Video.
        TestServer.idleUntil(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.linear).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(MovieActivity_2.class.getName(), open.getComponent().getClassName());
        assertEquals(900102, open.getIntExtra(FirestoreAdapter_H.MOVIE_ID, 0));
        assertEquals("https://sample-data.example/media/orbit.mp4", open.getStringExtra("Video"));
    }

    @Test
    public void anEmptyIdIsNotLookedUp() {
        AddMovie_2 add = Robolectric.buildActivity(AddMovie_2.class).setup().get();
        // With no id entered, the lookup only shows a toast.
        add.findViewById(R.id.regUserPhoto_2).performClick();
        assertEquals("Enter a valid movie id", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addBeforeALookupIsRefused() {
        AddMovie_2 add = Robolectric.buildActivity(AddMovie_2.class).setup().get();
        ((EditText) add.findViewById(R.id.id_movie_2)).setText("900102");
        // An id alone is not enough; without a lookup, adding is refused with a toast.
        add.findViewById(R.id.addBtn_2).performClick();
        assertEquals("Look up the movie first", ShadowToast.getTextOfLatestToast());
    }
}
