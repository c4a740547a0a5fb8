package apps.devpa.sofatv.Upcoming_Movies;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * TMDb v3 movies: the upcoming list, a movie's details, the genre list and a movie's trailers.
 * Every callback runs on the main thread; onError when the request fails or TMDb answers with an
 * error.
 */
public class MoviesRepository {

    /**
     * Placeholder that must be replaced with a real TMDb key before TMDb itself answers.
     */
    public static final String API_KEY = "YOUR_TMDB_API_KEY";
    /**
     * Sent with every request; TMDb returns titles and overviews in this language.
     */
    public static final String LANGUAGE = "en-US";

    private static Retrofit retrofit;
    private static MoviesRepository repository;

    private TMDbApi api;

    /**
     * Package-private, so code in this package can wrap its own TMDbApi instead of the shared
     * client.
     */
    MoviesRepository(TMDbApi api) {
        this.api = api;
    }

    public static MoviesRepository getInstance() {
        // Not synchronized; the first call should come from the main thread.
        if (repository == null) {
            repository = new MoviesRepository(getRetrofit().create(TMDbApi.class));
        }
        return repository;
    }

    /**
     * The one TMDb client the three repositories share. Its base URL is the system property
     * sofatv.tmdb.url, read when the first repository is created.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            // Retrofit posts callbacks to the main thread by itself only on Dalvik
            final Handler main = new Handler(Looper.getMainLooper());
            // build() throws unless the base URL ends with a slash.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("sofatv.tmdb.url", "https://api.themoviedb.org/3/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // onResponse and onFailure both arrive through this executor.
                            main.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }

    /**
     * The part of a TMDb answer that a caller wants.
     */
    public interface Part<T, R> {
        /**
         * Returning null counts as a missing part and leads to onError.
         */
        R of(T body);
    }

    public interface Success<R> {
        void onSuccess(R result);
    }

    /**
     * Hands the wanted part of a TMDb answer to onSuccess, or calls onError when the request
     * fails, TMDb answers with an error or the part is missing.
     */
    public static <T, R> Callback<T> handOn(final Part<T, R> part, final Success<R> success, final Runnable error) {
        // Exactly one of success or error runs for each call.
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A 2xx answer with no body counts as an error, so part is never given null.
                R result = response.isSuccessful() && response.body() != null ? part.of(response.body()) : null;
                if (result != null) {
                    success.onSuccess(result);
                } else {
                    error.run();
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Network failures, cancellation and conversion errors all end here; the Throwable
                // is not passed on.
                error.run();
            }
        };
    }

    public void getMovies(final OnGetMoviesCallback callback) {
        // Always page 1; later pages are never requested.
        api.getUpcomingMovies(API_KEY, LANGUAGE, 1)
                .enqueue(handOn(MoviesResponse::getMovies, callback::onSuccess, callback::onError));
    }

    public void getMovie(int movieId, final OnGetMovieCallback callback) {
        // The whole movie is passed on; only this answer carries genres.
        api.getMovie(movieId, API_KEY, LANGUAGE)
                .enqueue(handOn(movie -> movie, callback::onSuccess, callback::onError));
    }

    public void getGenres(final OnGetGenresCallback callback) {
        api.getGenres(API_KEY, LANGUAGE)
                .enqueue(handOn(GenresResponse::getGenres, callback::onSuccess, callback::onError));
    }

    public void getTrailers(int movieId, final OnGetTrailersCallback callback) {
        // All of the movie's videos are returned, not only trailers; nothing filters them by type.
        api.getTrailers(movieId, API_KEY, LANGUAGE)
                .enqueue(handOn(TrailerResponse::getTrailers, callback::onSuccess, callback::onError));
    }
}
