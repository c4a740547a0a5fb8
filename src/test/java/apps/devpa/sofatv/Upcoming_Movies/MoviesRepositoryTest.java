/*
 * Checks MoviesRepository against the stub server: the upcoming list, one movie's details, the
 * genre list and trailers. It also checks two error paths, an unknown id and a server that refuses
 * connections. Results are recorded from the callbacks into one list, and each call waits for its
 * callback before the next is made.
 */
package apps.devpa.sofatv.Upcoming_Movies;

import apps.devpa.sofatv.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MoviesRepositoryTest {

    private final List<Object> results = new ArrayList<>();

    @Before
    public void startServer() {
        TestServer.start();
    }

    @Test
    public void upcomingListsOnlyMoviesReleasedAfterToday() throws Exception {
        // Only titles are kept, in the order the callback delivers them.
        MoviesRepository.getInstance().getMovies(new OnGetMoviesCallback() {
            @Override
            public void onSuccess(List<MovieUpcoming> movies) {
                List<String> titles = new ArrayList<>();
                for (MovieUpcoming movie : movies) {
                    titles.add(movie.getTitle());
                }
                results.add(titles);
            }

            @Override
            public void onError() {
                results.add("error");
            }
        });
        TestServer.idleUntil(() -> results.size() == 1);
        // Exactly these three are expected. Movie 900101, released 2016-03-11 and used below, is
        // not among them.
        assertEquals(Arrays.asList("Tide Table Seventeen", "The Cartographer of Wandering Vale",
                "Signal Over Marrow Hill"), results.get(0));
    }

    @Test
    public void movieDetailsGenresAndTrailers() throws Exception {
        MoviesRepository repository = MoviesRepository.getInstance();
        repository.getMovie(900101, new OnGetMovieCallback() {
            @Override
            public void onSuccess(MovieUpcoming movie) {
                // For example, the second genre of 900101 is Thriller and its rating is 7.2.
                results.add(movie.getTitle() + "|" + movie.getRating() + "|" + movie.getReleaseDate() + "|"
                        + movie.getGenres().get(1).getName() + "|" + movie.getBackdrop());
            }

            @Override
            public void onError() {
                results.add("error");
            }
        });
        TestServer.idleUntil(() -> results.size() == 1);
        repository.getGenres(new OnGetGenresCallback() {
            @Override
            public void onSuccess(List<Genre> genres) {
                // Only the count is checked; the stub has 6 genres.
                results.add(genres.size() + " genres");
            }

            @Override
            public void onError() {
                results.add("error");
            }
        });
        TestServer.idleUntil(() -> results.size() == 2);
        repository.getTrailers(900101, new OnGetTrailersCallback() {
            @Override
            public void onSuccess(List<Trailer> trailers) {
                // Key of the first trailer and name of the second.
                results.add(trailers.get(0).getKey() + "|" + trailers.get(1).getName());
            }

            @Override
            public void onError() {
                results.add("error");
            }
        });
        TestServer.idleUntil(() -> results.size() == 3);
        assertEquals(Arrays.asList(
                "Lanternkeeper of Skellow Rock|7.2|2016-03-11|Thriller|/sample-skellow-rock-backdrop.jpg",
                "6 genres", "smplLantern1|Teaser"), results);
    }

    @Test
    public void unknownMovieGivesError() throws Exception {
        // Id 1 is not in the catalogue, so onError is expected rather than a success with an empty
        // movie.
        MoviesRepository.getInstance().getMovie(1, new OnGetMovieCallback() {
            @Override
            public void onSuccess(MovieUpcoming movie) {
                results.add(movie);
            }

            @Override
            public void onError() {
                results.add("error");
            }
        });
        TestServer.idleUntil(() -> results.size() == 1);
        assertEquals("error", results.get(0));
    }

    @Test
    public void unreachableServerGivesError() throws Exception {
        int closedPort;
        // Binds an ephemeral port and then closes it, so nothing is listening there when the
        // request is made and the connection fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // newBuilder copies the shared Retrofit setup, including its converters, and changes only
        // the base URL.
        TMDbApi api = MoviesRepository.getRetrofit().newBuilder()
                .baseUrl("http://localhost:" + closedPort + "/3/").build().create(TMDbApi.class);
        // A repository built directly around this API leaves the shared instance pointed at the
        // stub server.
        new MoviesRepository(api).getMovies(new OnGetMoviesCallback() {
            @Override
            public void onSuccess(List<MovieUpcoming> movies) {
                results.add(movies);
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
