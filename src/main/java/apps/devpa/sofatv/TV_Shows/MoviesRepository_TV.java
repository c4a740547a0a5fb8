package apps.devpa.sofatv.TV_Shows;

import apps.devpa.sofatv.Upcoming_Movies.MoviesRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static apps.devpa.sofatv.Upcoming_Movies.MoviesRepository.API_KEY;
import static apps.devpa.sofatv.Upcoming_Movies.MoviesRepository.LANGUAGE;

/**
 * TMDb v3 TV shows: a show's details, its seasons and a season's episodes, through the TMDb
 * client MoviesRepository sets up. Callbacks run on the main thread.
 */
public class MoviesRepository_TV {

    private static MoviesRepository_TV repository;

    private TMDbApi_TV api;

    private MoviesRepository_TV(TMDbApi_TV api) {
        this.api = api;
    }

    public static MoviesRepository_TV getInstance() {
        if (repository == null) {
            repository = new MoviesRepository_TV(MoviesRepository.getRetrofit().create(TMDbApi_TV.class));
        }
        return repository;
    }

    public void gettvdesc(int tvId, final OnGetTVCallBack callback) {
        api.getTV(tvId, API_KEY, LANGUAGE)
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        callback.onError();
                    }
                });
    }

    /**
     * The show's seasons as its details list them, without episodes.
     */
    public void season(int tvId, final OnGetSeasonCallback callback) {
        api.getTV(tvId, API_KEY, LANGUAGE)
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getSeasons() != null) {
                            callback.onSuccess(response.body().getSeasons());
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        callback.onError();
                    }
                });
    }

    public void episodes(int tvId, int season, final OnGetEpisodeCallBack callback) {
        api.getSeason(tvId, season, API_KEY, LANGUAGE)
                .enqueue(new Callback<Season>() {
                    @Override
                    public void onResponse(Call<Season> call, Response<Season> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getEpisodes() != null) {
                            callback.onSuccess(response.body().getEpisodes());
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onFailure(Call<Season> call, Throwable t) {
                        callback.onError();
                    }
                });
    }
}
