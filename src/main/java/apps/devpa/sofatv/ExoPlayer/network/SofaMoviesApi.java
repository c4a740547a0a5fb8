/*
 * Static helpers that build request parameters and hand them to the SofaMoviesApiRequest
 * instances. The subtitle searches turn plain values into prefixed path segments and send a fixed
 * user-agent string.
 */
package apps.devpa.sofatv.ExoPlayer.network;

import com.google.gson.JsonElement;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class SofaMoviesApi {
    public static Observable<JsonElement> getVideoHome() {
        Map<String, String> param = new HashMap<>();
        param.put("token", "YOUR_API_TOKEN");

        return SofaMoviesApiRequest.getInstaneNetwork().getVideoYoutube(param);
    }

    public static Observable<JsonElement> searchSubByQueryMovie(String query, String language) {
        // Each value is prefixed with its key, for example query "matrix" and language "eng"
        // become the segments "query-matrix" and "sublanguageid-eng".
        String movie = "query-" + query;
        String lang = "sublanguageid-" + language;
        return SofaMoviesApiRequest.getInstanceRequestOpensub().searchByQueryMovie(movie, lang, "novaapp v1.0.0");
    }

    public static Observable<JsonElement> searchSubByQueryTvShow(String query, String season, String episode, String language) {
        String tv = "query-" + query;
        String lang = "sublanguageid-" + language;
        String seasonTv = "season-" + season;
        String episodeTv = "episode-" + episode;
        // Arguments follow the interface order, so the episode segment comes first in the URL.
        return SofaMoviesApiRequest.getInstanceRequestOpensub().searchByQueryTvShow(episodeTv, tv, seasonTv, lang, "novaapp v1.0.0");
    }
}
