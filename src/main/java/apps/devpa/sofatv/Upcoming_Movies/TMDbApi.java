package apps.devpa.sofatv.Upcoming_Movies;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoints. The paths have no leading slash, so they resolve under the base URL's path.
 * Every call sends the API key and language as query parameters.
 */
public interface TMDbApi {



    @GET("movie/upcoming")
    Call<MoviesResponse> getUpcomingMovies(@Query("api_key") String apiKey,
                                          @Query("language") String language,
                                          @Query("page") int page);

    @GET("movie/{movie_id}")
    Call<MovieUpcoming> getMovie(@Path("movie_id") int movieId,
                                 @Query("api_key") String apiKey,
                                 @Query("language") String language);

    @GET("genre/movie/list")
    Call<GenresResponse> getGenres(@Query("api_key") String apiKey,
                                   @Query("language") String language);

    @GET("movie/{movie_id}/videos")
    Call<TrailerResponse> getTrailers(@Path("movie_id") int movieId,
                                      @Query("api_key") String apiKey,
                                      @Query("language") String language);


}
