package apps.devpa.sofatv.Hollywood;

import apps.devpa.sofatv.Upcoming_Movies.MoviesRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static apps.devpa.sofatv.Upcoming_Movies.MoviesRepository.API_KEY;
import static apps.devpa.sofatv.Upcoming_Movies.MoviesRepository.LANGUAGE;

/**
 * TMDb v3 details, genres and trailers as Hollywood's types, through the TMDb client
 * MoviesRepository sets up. Callbacks run on the main thread.
 */
public class MoviesRepository_C {

    private static MoviesRepository_C repository;

    private TMDbApi_C api;

    private MoviesRepository_C(TMDbApi_C api) {
        this.api = api;
    }

    public static MoviesRepository_C getInstance() {
        if (repository == null) {
            repository = new MoviesRepository_C(MoviesRepository.getRetrofit().create(TMDbApi_C.class));
        }
        return repository;
    }

    public void getMovie(int movieId, final OnGetMovieCallback_C callback) {
        api.getMovie(movieId, API_KEY, LANGUAGE)
                .enqueue(new Callback<Movie_2>() {
                    @Override
                    public void onResponse(Call<Movie_2> call, Response<Movie_2> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onFailure(Call<Movie_2> call, Throwable t) {
                        callback.onError();
                    }
                });
    }

    public void getGenres(final OnGetGenresCallback_C callback) {
        api.getGenres(API_KEY, LANGUAGE)
                .enqueue(new Callback<GenresResponse_C>() {
                    @Override
                    public void onResponse(Call<GenresResponse_C> call, Response<GenresResponse_C> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getGenres() != null) {
                            callback.onSuccess(response.body().getGenres());
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onFailure(Call<GenresResponse_C> call, Throwable t) {
                        callback.onError();
                    }
                });
    }

    public void getTrailers(int movieId, final OnGetTrailersCallback_H callback) {
        api.getTrailers(movieId, API_KEY, LANGUAGE)
                .enqueue(new Callback<TrailerResponse_H>() {
                    @Override
                    public void onResponse(Call<TrailerResponse_H> call, Response<TrailerResponse_H> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getTrailers() != null) {
                            callback.onSuccess(response.body().getTrailers());
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onFailure(Call<TrailerResponse_H> call, Throwable t) {
                        callback.onError();
                    }
                });
    }
}
