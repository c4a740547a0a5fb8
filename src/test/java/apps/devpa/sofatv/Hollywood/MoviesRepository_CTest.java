/*
 * Robolectric tests for MoviesRepository_C. Callbacks append to the shared results list, and each
 * test waits on that list's size, since answers arrive asynchronously. One test reads the details
 * and then the trailers of movie 900102, in that order; the other asks for the trailers of an
 * unknown id and expects onError.
 */
package apps.devpa.sofatv.Hollywood;

import apps.devpa.sofatv.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MoviesRepository_CTest {

    /**
     * JUnit builds a new test instance per method, so each test starts with an empty list.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void startServer() {
        TestServer.start();
    }

    @Test
    public void movieDetailsAndTrailers() throws Exception {
        MoviesRepository_C repository = MoviesRepository_C.getInstance();
        repository.getMovie(900102, new OnGetMovieCallback_C() {
            @Override
            public void onSuccess(Movie_2 movie) {
                // Fields are joined with "|" and "mins" is appended here, so the expected
                // "121mins" means getRuntime gives 121. Only the first genre is compared.
                results.add(movie.getId() + "|" + movie.getTitle() + "|" + movie.getVote_average() + "|"
                        + movie.getRuntime() + "mins|" + movie.getPoster_path() + "|" + movie.getGenres().get(0).getName());
            }

            @Override
            public void onError() {
                results.add("error");
            }
        });
        // Waiting for the details answer before asking for trailers keeps the two entries in
        // request order.
        TestServer.idleUntil(() -> results.size() == 1);
        repository.getTrailers(900102, new OnGetTrailersCallback_H() {
            @Override
            public void onSuccess(List<Trailer_H> trailers) {
                // Records the trailer count and the first key: one trailer, "smplOrbit001".
                results.add(trailers.size() + "|" + trailers.get(0).getKey());
            }

            @Override
            public void onError() {
                results.add("error");
            }
        });
        TestServer.idleUntil(() -> results.size() == 2);
        assertEquals(Arrays.asList(
                "900102|Glasshouse Orbit Nine|6.8|121mins|/sample-glasshouse-orbit-poster.jpg|Science Fiction",
                "1|smplOrbit001"), results);
    }

    @Test
    public void unknownMovieGivesError() throws Exception {
        MoviesRepository_C.getInstance().getTrailers(424242, new OnGetTrailersCallback_H() {
            @Override
            public void onSuccess(List<Trailer_H> trailers) {
                // Any success adds the list itself, which can never equal "error", so the
                // assertion fails.
                results.add(trailers);
            }

            @Override
            public void onError() {
                results.add("error");
            }
        });
        TestServer.idleUntil(() -> results.size() == 1);
        assertEquals("error", results.get(0));
    }
}
