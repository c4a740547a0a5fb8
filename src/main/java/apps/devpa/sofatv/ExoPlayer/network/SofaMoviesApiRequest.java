package apps.devpa.sofatv.ExoPlayer.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The two SofaMovieApiInterface clients: the link API (system property sofatv.api.url) and
 * OpenSubtitles REST (sofatv.opensubtitles.url), each built on first use.
 */
public class SofaMoviesApiRequest {
    private static SofaMovieApiInterface network;
    private static SofaMovieApiInterface opensub;

    public static SofaMovieApiInterface getInstaneNetwork() {
        if (network == null) {
            network = create(System.getProperty("sofatv.api.url", "https://sample-data.example/"));
        }
        return network;
    }

    public static SofaMovieApiInterface getInstanceRequestOpensub() {
        if (opensub == null) {
            opensub = create(System.getProperty("sofatv.opensubtitles.url", "https://rest.opensubtitles.org/"));
        }
        return opensub;
    }

    private static SofaMovieApiInterface create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(SofaMovieApiInterface.class);
    }
}
