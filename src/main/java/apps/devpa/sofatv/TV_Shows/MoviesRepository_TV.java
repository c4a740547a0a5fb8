package apps.devpa.sofatv.TV_Shows;

import apps.devpa.sofatv.Upcoming_Movies.MoviesRepository;

import static apps.devpa.sofatv.Upcoming_Movies.MoviesRepository.API_KEY;
import static apps.devpa.sofatv.Upcoming_Movies.MoviesRepository.LANGUAGE;
import static apps.devpa.sofatv.Upcoming_Movies.MoviesRepository.handOn;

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

    /**
     * Created on first use and not synchronized, so the first call should come from the main
     * thread.
     */
    public static MoviesRepository_TV getInstance() {
        if (repository == null) {
            repository = new MoviesRepository_TV(MoviesRepository.getRetrofit().create(TMDbApi_TV.class));
        }
        return repository;
    }

    public void gettvdesc(int tvId, final OnGetTVCallBack callback) {
        // The whole show details are passed on unchanged.
        api.getTV(tvId, API_KEY, LANGUAGE)
                .enqueue(handOn(result -> result, callback::onSuccess, callback::onError));
    }

    /**
     * The show's seasons as its details list them, without episodes.
     */
    public void season(int tvId, final OnGetSeasonCallback callback) {
        // Same request as gettvdesc; onError also runs when the answer has no seasons list.
        api.getTV(tvId, API_KEY, LANGUAGE)
                .enqueue(handOn(Result::getSeasons, callback::onSuccess, callback::onError));
    }

    public void episodes(int tvId, int season, final OnGetEpisodeCallBack callback) {
        // onError also runs when the season's answer has no episodes list.
        api.getSeason(tvId, season, API_KEY, LANGUAGE)
                .enqueue(handOn(Season::getEpisodes, callback::onSuccess, callback::onError));
    }
}
