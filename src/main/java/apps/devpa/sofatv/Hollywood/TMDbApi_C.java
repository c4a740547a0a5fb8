package apps.devpa.sofatv.Hollywood;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TMDbApi_C {

    @GET("movie/{movie_id}")
    Call<Movie_2> getMovie(@Path("movie_id") int movieId,
                           @Query("api_key") String apiKey,
                           @Query("language") String language);

    @GET("genre/movie/list")
    Call<GenresResponse_C> getGenres(@Query("api_key") String apiKey,
                                     @Query("language") String language);

    @GET("movie/{movie_id}/videos")
    Call<TrailerResponse_H> getTrailers(@Path("movie_id") int movieId,
                                        @Query("api_key") String apiKey,
                                        @Query("language") String language);
}
