/*
 * Holds shared constants: string keys, numeric content-type codes, source labels, and identifier
 * strings for ads and a YouTube key. Most are final. YOUTUBE_KEY, VIEW_TYPE_ITEM and VIEW_TYPE_ADS
 * are plain statics, so any code can reassign them at run time and every reader then sees the new
 * value.
 */
package apps.devpa.sofatv.ExoPlayer.commons;

public class Constant {

    public final static String YOUTUBE_LIST_ID = "youtube_list_id";
    public final static String TIME_DELAY_SUBTITLE = "time_delay";
    public final static String COLOR_SUB = "color_sub";
    public final static String INDEX_SUB_SIZE = "index_sub_size";
    public final static String ROTATION = "rotation";
    public final static String IS_SHOW_BOTTOM_PROGRESS = "is_show_bottom_progress";

    /**
     * Content-type codes are ints, 1 and 0; the matching string forms below are "series" and
     * "movie".
     */
    public final static int TVSHOW = 1;
    public final static int MOVIES = 0;

    public final static String MOVIES_APHIM = "movie";

    public final static String TVSHOW_APHIM = "series";
    public final static String VIEW_TYPE_MY_VIDEO = "view_type_my_video";
    public final static String OPENSUB_SOURCES = "Opensubtitles";
    public final static String LOCK = "is_lock";
    public final static String COUNTRY_CODE = "country_code";
    public final static String COUNTRY_CODE_ALPHA2 = "country_code_alpha2";
    public final static String COUNTRY_CODE_ALPHA3 = "country_code_alpha3";

    public static final String ADINCUBE_APP_KEY = "YOUR_ADINCUBE_APP_KEY";

    public final static String FB_INSTREAM = "YOUR_FB_INSTREAM_PLACEMENT_ID";
    public final static String FB_BANNER = "YOUR_FB_BANNER_PLACEMENT_ID";
    public final static String FB_INTERTITIALS = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";

    public static final String OPENSUB_USERNAME = "username_opensubtitle_data";
    public static final String OPENSUB_PASSWORD = "password_opensubtitle_data";
    public static final String TOKEN_OPENSUB_USER = "token_opensubtitles";
    /**
     * Not final, so it can be reassigned at run time.
     */
    public static String YOUTUBE_KEY = "YOUR_YOUTUBE_API_KEY";
    public static final String SUBSCENE_SOURCES = "Subscene";
    public static final String FB_NATIVE_ADS = "fb_native_ads";
    public static final String FB_BANNER_ADS = "fb_banner_ads";
    public static final String FB_INTERSTITIAL_ADS = "fb_interstitial_ads";
    public static final String ADX_NATIVE_ADS = "adx_native_ads";
    public static final String ADX_INTERTITIAL_ADS = "adx_intertitial_ads";
    public static final String FB_INSTREAM_ADS = "fb_instream_ads";
    public static final String PRIORITY_ADS = "priority_ads";
    /**
     * View-type ids 1 and 2. They are not final, and they must stay different for the two kinds of
     * row to be told apart.
     */
    public static int VIEW_TYPE_ITEM = 1;
    public static int VIEW_TYPE_ADS = 2;
}
