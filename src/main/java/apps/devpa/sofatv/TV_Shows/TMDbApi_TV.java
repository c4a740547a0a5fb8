/*
 * Retrofit declarations for two TMDb endpoints, a show's details and one season's details; each
 * sends the key and the language as query parameters.
 */
package apps.devpa.sofatv.TV_Shows;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TMDbApi_TV {

    @GET("tv/{tv_id}")
    Call<Result> getTV(@Path("tv_id") int tvId,
                       @Query("api_key") String apiKey,
                       @Query("language") String language);

    /**
     * Only this call brings a season's episodes, because the show details from getTV list seasons
     * without them.
     */
    @GET("tv/{tv_id}/season/{season_number}")
    Call<Season> getSeason(@Path("tv_id") int tvId,
                           @Path("season_number") int season,
                           @Query("api_key") String apiKey,
                           @Query("language") String language);
}
