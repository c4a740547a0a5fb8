/*
 * Retrofit declaration of four HTTP endpoints. Each returns its response body as a raw Gson
 * JsonElement, wrapped in an RxJava Observable, and callers parse the JSON themselves.
 */
package apps.devpa.sofatv.ExoPlayer.network;

import com.google.gson.JsonElement;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface SofaMovieApiInterface {
    /**
     * Every map entry is sent as a form-encoded field in the POST body.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/api/v2/get_link_yt")
    Observable<JsonElement> getVideoYoutube(@FieldMap Map<String, String> param);

    @GET("/youtube/v3/playlistItems")
    Observable<JsonElement> getYoutubeListItem(@QueryMap Map<String, String> param);

    /**
     * Both values are put into URL path segments, with Retrofit's default encoding; the caller
     * supplies the user-agent header on each call.
     */
    @GET("/search/{query}/{language}")
    Observable<JsonElement> searchByQueryMovie(@Path("query") String query, @Path("language") String language, @Header("user-agent") String agent);

    /**
     * The segment order is episode, query, season, language, and the parameters are declared in
     * that order too; callers pass values that already carry their prefixes.
     */
    @GET("/search/{episode}/{query}/{season}/{language}")
    Observable<JsonElement> searchByQueryTvShow(@Path("episode") String episode, @Path("query") String query, @Path("season") String season, @Path("language") String language, @Header("user-agent") String agent);
}
