package apps.devpa.sofatv.Hollywood;

import apps.devpa.sofatv.Upcoming_Movies.MoviesRepository;

import static apps.devpa.sofatv.Upcoming_Movies.MoviesRepository.API_KEY;
import static apps.devpa.sofatv.Upcoming_Movies.MoviesRepository.LANGUAGE;
import static apps.devpa.sofatv.Upcoming_Movies.MoviesRepository.handOn;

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
                .enqueue(handOn(movie -> movie, callback::onSuccess, callback::onError));
    }

    public void getGenres(final OnGetGenresCallback_C callback) {
        api.getGenres(API_KEY, LANGUAGE)
                .enqueue(handOn(GenresResponse_C::getGenres, callback::onSuccess, callback::onError));
    }

    public void getTrailers(int movieId, final OnGetTrailersCallback_H callback) {
        api.getTrailers(movieId, API_KEY, LANGUAGE)
                .enqueue(handOn(TrailerResponse_H::getTrailers, callback::onSuccess, callback::onError));
    }
}
