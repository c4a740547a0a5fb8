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
    public static final String LANGUAGE = "en-US";

    private static Retrofit retrofit;
    private static MoviesRepository repository;

    private TMDbApi api;

    MoviesRepository(TMDbApi api) {
        this.api = api;
    }

    public static MoviesRepository getInstance() {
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
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("sofatv.tmdb.url", "https://api.themoviedb.org/3/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            main.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }

    public void getMovies(final OnGetMoviesCallback callback) {
        api.getPopularMovies(API_KEY, LANGUAGE, 1)
                .enqueue(new Callback<MoviesResponse>() {
                    @Override
                    public void onResponse(Call<MoviesResponse> call, Response<MoviesResponse> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getMovies() != null) {
                            callback.onSuccess(response.body().getMovies());
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onFailure(Call<MoviesResponse> call, Throwable t) {
                        callback.onError();
                    }
                });
    }

    public void getMovie(int movieId, final OnGetMovieCallback callback) {
        api.getMovie(movieId, API_KEY, LANGUAGE)
                .enqueue(new Callback<MovieUpcoming>() {
                    @Override
                    public void onResponse(Call<MovieUpcoming> call, Response<MovieUpcoming> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onFailure(Call<MovieUpcoming> call, Throwable t) {
                        callback.onError();
                    }
                });
    }

    public void getGenres(final OnGetGenresCallback callback) {
        api.getGenres(API_KEY, LANGUAGE)
                .enqueue(new Callback<GenresResponse>() {
                    @Override
                    public void onResponse(Call<GenresResponse> call, Response<GenresResponse> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getGenres() != null) {
                            callback.onSuccess(response.body().getGenres());
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onFailure(Call<GenresResponse> call, Throwable t) {
                        callback.onError();
                    }
                });
    }

    public void getTrailers(int movieId, final OnGetTrailersCallback callback) {
        api.getTrailers(movieId, API_KEY, LANGUAGE)
                .enqueue(new Callback<TrailerResponse>() {
                    @Override
                    public void onResponse(Call<TrailerResponse> call, Response<TrailerResponse> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getTrailers() != null) {
                            callback.onSuccess(response.body().getTrailers());
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onFailure(Call<TrailerResponse> call, Throwable t) {
                        callback.onError();
                    }
                });
    }
}
