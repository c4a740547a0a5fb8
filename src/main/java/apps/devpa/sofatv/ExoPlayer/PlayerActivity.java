/*
 * Full-screen video player. It reads a media location from the launching intent, builds an
 * ExoPlayer media source for it and resumes from a saved position. The location comes from a
 * "path" extra, from a JSON file on external storage chosen by an EXTRA_TEXT tag, or from the
 * intent's data URI. Drags on the touch overlay change brightness (left half), volume (right half)
 * or the seek target (horizontal drag), and D-pad keys seek in ten-second steps; both paths share
 * mSwipeAction, startTimeSeek and a delayed reset runnable. Subtitles come from an SRT/VTT file
 * beside the video, a file chooser or an online search whose result is downloaded, unzipped and
 * parsed, and a 100 ms polling runnable then matches the player position to the parsed captions.
 * The position is saved on pause, and the player is built and released in onStart/onStop or
 * onResume/onPause depending on API level.
 */
package apps.devpa.sofatv.ExoPlayer;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;

import apk.tool.patcher.hifi2007RemoveAdsjava;

import apps.devpa.sofatv.ExoPlayer.adapter.StringAdapter;
import apps.devpa.sofatv.ExoPlayer.adapter.SubAdapter;
import apps.devpa.sofatv.ExoPlayer.callback.UnzipGZcallback;
import apps.devpa.sofatv.ExoPlayer.database.DatabaseHelper;
import apps.devpa.sofatv.ExoPlayer.model.MediaData;
import apps.devpa.sofatv.ExoPlayer.model.MediaDataAphim;
import apps.devpa.sofatv.ExoPlayer.model.Recent;
import apps.devpa.sofatv.ExoPlayer.model.Subtitles;
import apps.devpa.sofatv.ExoPlayer.network.SofaMoviesApi;
import apps.devpa.sofatv.ExoPlayer.service.SynRecentService;
import apps.devpa.sofatv.ExoPlayer.subtitles.Caption;
import apps.devpa.sofatv.ExoPlayer.subtitles.FormatSRT;
import apps.devpa.sofatv.ExoPlayer.subtitles.TimedTextObject;
import apps.devpa.sofatv.ExoPlayer.task.SaveDataTask;
import apps.devpa.sofatv.ExoPlayer.task.UnzipTask;
import apps.devpa.sofatv.ExoPlayer.utils.TinyDB;
import apps.devpa.sofatv.ExoPlayer.utils.Utils;
import apps.devpa.sofatv.ExoPlayer.widget.VerticalProgressBar;
import apps.devpa.sofatv.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.afollestad.materialdialogs.folderselector.FileChooserDialog;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.ads.InterstitialAd;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tbruyelle.rxpermissions.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.xmlrpc.client.XmlRpcClient;
import org.apache.xmlrpc.client.XmlRpcClientConfigImpl;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import rx.functions.Action1;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PlayerActivity extends AppCompatActivity
        implements View.OnClickListener, PlaybackPreparer,
        FileChooserDialog.FileCallback,
        PlayerControlView.VisibilityListener, GestureDetector.OnGestureListener {

    /**
     * Menu labels for showListSubDialog. Its click handler picks the branch by testing the tapped
     * label with contains, so editing ACTION_TURN_OFF_SUBTITLE's text changes which row turns
     * subtitles off.
     */
    private String ACTION_OPEN_FROM = "Open from";
    private String ACTION_SEARCH_BY_NAME = "Search by name";
    private String ACTION_TURN_OFF_SUBTITLE = "Turn off subtitle";
    /**
     * Intent extra keys that initializePlayer reads to set up DRM. The key request properties
     * extra is a flat array of alternating header names and values.
     */
    public static final String DRM_KEY_REQUEST_PROPERTIES = "drm_key_request_properties";
    public static final String DRM_LICENSE_URL = "drm_license_url";
    public static final String DRM_MULTI_SESSION = "drm_multi_session";
    private static final String DRM_SCHEME_UUID_EXTRA = "drm_scheme_uuid";
    public static final String DRM_SCHEME_EXTRA = "drm_scheme";
    public static final String PREFER_EXTENSION_DECODERS = "prefer_extension_decoders";

    /**
     * MIN_PIXEL_TRIGGER is the vertical drag, in pixels, per volume step in changeVolumn.
     * NUMBER_PIXEL_PER_SECOND_SEEK is the horizontal drag per second of seek in seek(). For
     * example, a 200 px drag to the right gives 200 / 20 = 10 s.
     */
    private final int MIN_PIXEL_TRIGGER = 30;
    final int NUMBER_PIXEL_PER_SECOND_SEEK = 20;
    private float SPEED_F = 2;
    private float SPEED_MD = 1.5f;
    /**
     * SPEED_NM is the speed that initializePlayer applies to each newly built player, with pitch
     * 1.
     */
    private float SPEED_NM = 1f;

    /**
     * Direction codes chosen in onScroll. Only the axis matters downstream: both vertical codes
     * lead to volume or brightness, and both horizontal codes lead to seek.
     */
    private final int SWIPE_TO_BOTTOM = 1;
    private final int SWIPE_TO_LEFT = 2;
    private final int SWIPE_TO_RIGHT = 3;
    private final int SWIPE_TO_TOP = 0;

    private PlayerView playerView;
    private ProgressBar loading;
    private TrackGroupArray lastSeenTrackGroupArray;
    private DefaultTrackSelector trackSelector;
    private TrackSelectionHelper trackSelectionHelper;
    /**
     * Static, so every instance of the activity shares it. It drives adaptive track selection and
     * the data sources built with buildDataSourceFactory(true).
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    /**
     * Installed by onCreate as the process-wide default cookie handler, so URL connections made in
     * this process share its cookies.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER = new CookieManager();

    static {
        // Keeps only cookies set by the host that served the response.
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Tap counter for the resize button, cycling 1, 2, 3 and back to 0; see screenresize.
     */
    private int resizeClick = 0;
    private ImageView imgFoward10, imgRewind10, imgPlayPause, screenResize, imgBack, imgLock, imgSub;
    private View vPlay;
    private RelativeLayout mTouchView;
    private TextView tvError, tvTitleMovie, mLabelActionSwipe;
    public TextView tvTimeSeek, tvTimeSeekTo, tvSubtitle;
    private ProgressBar mProgress, prLoadingSub;
    private SeekBar sbProgress;
    private View vTop, vBottomOne, vBottomTwo;
    public View vTimeSub;
    public VerticalProgressBar vertical_progress_bar_volumn;

    private AudioManager audioManager;

    /**
     * Start point of the current drag as last seen by onScroll. The value -1 means no drag has
     * been seen yet. When a scroll event's first touch differs from these values, a new gesture
     * has begun and the snapshots are retaken.
     */
    private float p1Y = -1f;
    private float p1X = -1f;
    private SimpleExoPlayer player;

    private WindowManager.LayoutParams layoutParams;
    /**
     * Window brightness from 0 to 1, captured at the start of a drag. changeBrightness adds the
     * drag offset to this value instead of to the live value.
     */
    private float brightness;
    private boolean subtitleoff;
    /**
     * Stream volume at the start of the drag, used as the base for changeVolumn. maxVolumn is the
     * STREAM_MUSIC maximum read in onCreate.
     */
    private int volumn;
    private int maxVolumn;
    /**
     * Counts of rewind and forward key presses since the last reset. Their sum times 10 s is the
     * offset from startTimeSeek. timeLeft goes negative, and both counts go back to 0 in
     * mRunnableHideAfterSwipeAction.
     */
    private int timeLeft;
    private int timeRigh;
    private String mCookie;

    /**
     * Play/pause state given to each new player. releasePlayer saves the old player's state here,
     * so playback resumes paused if it was paused.
     */
    private boolean shouldAutoPlay;

    private DataSource.Factory mediaDataSourceFactory;
    private Handler mainHandler;
    private Uri path;
    private String pathUrl;
    private String name;
    private String id;
    /**
     * Last known position in ms. It is refreshed each second by progressRunable and on pause, and
     * loaded from saved data in play(). play() seeks to it before preparing whenever it is above
     * 0.
     */
    private long mCurrentPos;
    /**
     * Media length in ms, set when the player reaches STATE_READY. Until then it is 0, so seek
     * targets clamp to 0 and the seek bar maps every percentage to 0.
     */
    private long duration;

    private DatabaseHelper databaseHelper;
    private Handler progressHandler;
    private Handler hideControlHandler;

    private LayoutInflater layoutInflater;
    private Disposable requestSubQuery;
    public LinearLayout bannerAds;
    /**
     * urlSubOnline holds the download link of the subtitle last picked in showDialogSubtitle.
     * urlSubUnzip is handed to UnzipTask and replaced by the unzipped file path on success.
     */
    public String urlSubOnline = "";
    public String urlSubUnzip;

    /**
     * Set by onPlayerError and cleared when play() prepares a new source. While it is set,
     * onPositionDiscontinuity records the resume position.
     */
    private boolean inErrorState;
    public TextView tvEnd, tvStart;

    /**
     * Backing list for SubAdapter. Each new search clears it and refills it from parseSubData.
     */
    private ArrayList<Subtitles> mSubTitleList;

    private MaterialDialog subtitlesDialog;
    private FileChooserDialog dialogChooseSub;

    private InterstitialAd facebookIntertitials;

    /**
     * System UI visibility flags applied once in onCreate; later hide and show calls build their
     * own flags.
     */
    private int uiFlags;
    private ImageView subtitleSwitch;

    /**
     * Written by SubtitleAsyncTask on a background thread and read by runSub on the main thread
     * every 100 ms.
     */
    private TimedTextObject subtitleTimedText;
    private SubtitleAsyncTask sbSubtitleAsyncTask;

    private MediaData dataSave;
    private MediaDataAphim dataSaveAphim;
    public String textSource;

    private SaveDataTask saveDataTask;
    /**
     * Poll interval of runSub in ms; it bounds how late a caption can appear or vanish.
     */
    private static final long SUBTITLE_DISPLAY_CHECK = 100;
    private SubtitleAsyncTask mTaskParserSubtitle;

    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private MaxInterstitialAd interstitialAd;
    /**
     * Number of consecutive failed interstitial loads; it sets the backoff delay and goes back to
     * 0 on a successful load.
     */
    private int retryAttempt;
    /**
     * Shift in ms subtracted from each caption's start and end in showSubtitles; a positive value
     * shows captions earlier.
     */
    private int TIME_DELAY_DEFAULT;
    /**
     * Subtitle color and text size. onCreate first reads them from TinyDB and then overwrites both
     * from the "Subtitle" SharedPreferences, so the latter decide what is shown.
     */
    private int colordefault;
    private int subtitlesize;
    public TinyDB tinyDB;
    AlertDialog.Builder subtitledialog;
    SharedPreferences pref;
    AlertDialog dialog;

    private MaterialDialog dialogLanguae;
    private MaterialDialog mDialogDownloadSub;

    /**
     * Builds a language picker from three parallel string arrays (display name, two-letter code,
     * three-letter code) that share one index. A tap stores all three under country_code keys in
     * TinyDB and passes the display name to the callback. The arrays must keep the same length and
     * order, or a tap stores mismatched codes. getOpenSub later sends the stored three-letter code
     * with each search.
     */
    public void showDialogLanguage(final OnChooseItem onChooseItem) {
        ArrayList<String> mNameLanguage = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.language)));
        final ArrayList<String> mCodeLanguage = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.language_code_alpha2)));
        final ArrayList<String> mCodeLanguageAlpha3 = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.language_code_alpha3)));

        // The label shows the saved display name, or "english" when nothing has been saved yet.
        String countryCodePersist = tinyDB.getStringDefaultValue("country_code", "english");
        View view = layoutInflater.inflate(R.layout.recyclerview_layout, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("Default: " + countryCodePersist);

        ListView rcList = (ListView) view.findViewById(R.id.rcList);
        StringAdapter codeCountryAdapter = new StringAdapter(mNameLanguage, getApplicationContext());

        rcList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // dialogLanguae is assigned below, before the dialog is shown, so it is already
                // set when a tap arrives.
                dialogLanguae.dismiss();
                tinyDB.putString("country_code", mNameLanguage.get(position));
                tinyDB.putString("country_code_alpha2", mCodeLanguage.get(position));
                tinyDB.putString("country_code_alpha3", mCodeLanguageAlpha3.get(position));
                onChooseItem.onChooseLanguage(mNameLanguage.get(position));
            }
        });

        rcList.setAdapter(codeCountryAdapter);

        dialogLanguae = new MaterialDialog.Builder(this)
                .title("Default: " + countryCodePersist)
                .customView(view, true)
                .backgroundColor(getResources().getColor(R.color.colorPrimary))
                .titleColor(getResources().getColor(R.color.white))
                .typeface(typefaceregular, typefacemedium)
                .build();
        if (!dialogLanguae.isShowing()) {
            dialogLanguae.show();
        }
    }

    /**
     * Shows the subtitle search form, prefilled from the current title. For the two special source
     * tags with a non-movie type, it appends season and episode in the form getOpenSub splits
     * apart again. For example, name "Show", season 2, episode 5 gives "Show- ss2ep5". The
     * language label opens showDialogLanguage and shows the chosen name.
     */
    public void showDialogDownloadSubFromName() {
        View view = layoutInflater.inflate(R.layout.dialog_download_sub, null);
        final TextView country_code = (TextView) view.findViewById(R.id.country_code);
        final TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        final TextView tvFind = (TextView) view.findViewById(R.id.tvFind);
        ImageView imgClear = (ImageView) view.findViewById(R.id.imgClear);
        // The underline marks the language label as tappable; its click handler is set below.
        country_code.setPaintFlags(country_code.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        final EditText edtName = (EditText) view.findViewById(R.id.tvNameSearchSub);
        country_code.setText(tinyDB.getStringDefaultValue("country_code", "english"));

        if (!TextUtils.isEmpty(name)) {
            if (!TextUtils.isEmpty(textSource) && (textSource.equals("teatv") || textSource.equals("vivatv"))) {
                // mType comes from the saved media data, where 0 is treated as a movie; any other
                // value adds the season and episode suffix.
                if (mType == 0) {
                    edtName.setText(name);
                } else {
                    edtName.setText(name + "- ss" + mCurrentSeason + "ep" + currentEpisode);
                }
            } else {
                edtName.setText(name);
            }
        }

        imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtName != null) {
                    edtName.setText("");
                }
            }
        });

        country_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogLanguage(new OnChooseItem() {
                    @Override
                    public void onChooseLanguage(String choose) {
                        country_code.setText(choose);
                    }
                });
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialogDownloadSub != null) mDialogDownloadSub.dismiss();
            }
        });

        tvFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The form closes before the search starts. An empty query only shows a toast and
                // runs no search.
                if (mDialogDownloadSub != null) mDialogDownloadSub.dismiss();
                String search = edtName.getText().toString();
                if (!TextUtils.isEmpty(search)) {
                    getOpenSub(search);
                } else {
                    Toast.makeText(getApplicationContext(), "Please input data to search.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mDialogDownloadSub = new MaterialDialog.Builder(this)
                .title("Download sub")
                .customView(view, true)
                .backgroundColor(getResources().getColor(R.color.colorPrimary))
                .theme(Theme.DARK)
                .typeface(typefacemedium, typefaceregular)
                .build();
        if (!mDialogDownloadSub.isShowing()) {
            mDialogDownloadSub.show();
        }
    }

    /**
     * Creates the interstitial and its listener. After a failed load it waits before the next
     * attempt, using a delay of 2^min(6, attempts) seconds. Hiding the interstitial finishes the
     * activity, which ends the exit flow started in showBack.
     */
    private void Applovinads() {
        interstitialAd = new MaxInterstitialAd("YOUR_MAX_AD_UNIT_ID", this);

        MaxAdListener adListener = new MaxAdListener() {
            @Override
            public void onAdLoaded(final MaxAd maxAd) {
                // Reset retry attempt
                retryAttempt = 0;
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final int errorCode) {
                // Retry with exponentially growing delays, capped at 64 seconds
                retryAttempt++;
                // Example: on the third failure, retryAttempt is 3, so the delay is 2^3 = 8 s =
                // 8000 ms; the seventh and later failures all use 2^6.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hifi2007RemoveAdsjava.Zero();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayFailed(final MaxAd maxAd, final int errorCode) {}

            @Override
            public void onAdDisplayed(final MaxAd maxAd) {}

            @Override
            public void onAdClicked(final MaxAd maxAd) {}

            @Override
            public void onAdHidden(final MaxAd maxAd) {
                // Closing the interstitial also closes the player.
                finish();
            }
        };
        interstitialAd.setListener(adListener);
        hifi2007RemoveAdsjava.Zero();
    }

    private void loadAdxFull() {

    }

    public MaterialDialog subListDialog;

    /**
     * A three-row menu. Only the turn-off row acts directly. Both the search row and the "Open
     * from" row open the name search form.
     */
    private void showListSubDialog() {
        ArrayList<String> listDataTitle = new ArrayList<>(Arrays.asList(new String[]{ACTION_SEARCH_BY_NAME, ACTION_OPEN_FROM, ACTION_TURN_OFF_SUBTITLE}));

        View view = layoutInflater.inflate(R.layout.recyclerview_layout, null);
        ListView rcList = (ListView) view.findViewById(R.id.rcList);

        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setVisibility(View.GONE);

        StringAdapter stringAdapter = new StringAdapter(listDataTitle, getApplicationContext());

        rcList.setAdapter(stringAdapter);
        rcList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                subListDialog.dismiss();
                if (listDataTitle.get(position).toString().contains(ACTION_TURN_OFF_SUBTITLE)) {
                    // Removing runSub stops the 100 ms caption polling, and hiding the view clears
                    // the current line. subtitleTimedText is kept, so posting runSub again resumes
                    // display.
                    if (subtitleHander != null && runSub != null) {
                        subtitleHander.removeCallbacks(runSub);
                    }
                    if (tvSubtitle != null) {
                        tvSubtitle.setVisibility(View.GONE);
                    }
                } else {
                    showDialogDownloadSubFromName();
                }
            }
        });

        subListDialog = new MaterialDialog.Builder(this)
                .title("Subtitles")
                .customView(view, true)
                .theme(Theme.DARK)
                .typeface(typefacemedium, typefaceregular)
                .build();

        if (!subListDialog.isShowing()) subListDialog.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context for the Calligraphy font library so its font injection applies to this
        // activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    Typeface typefaceregular, typefacemedium;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up before toggleControlsVisibility reads imgLock's visibility, and the
        // gesture detector exists before setupTouchView routes events to it. The player itself is
        // not built here but in onStart or onResume.
        setContentView(R.layout.player_activity);

        getSupportActionBar().hide();

        typefaceregular = ResourcesCompat.getFont(this, R.font.sanfrancisco_regular);
        typefacemedium = ResourcesCompat.getFont(this, R.font.sanfransisco_medium);

        shouldAutoPlay = true;
        clearResumePosition();
        databaseHelper = new DatabaseHelper(getApplicationContext());
        mainHandler = new Handler();
        progressHandler = new Handler();
        hideControlHandler = new Handler();
        // Replaces the default only when another handler is installed, so every activity instance
        // keeps the one static manager.
        CookieHandler currentHandler = CookieHandler.getDefault();
        if (currentHandler != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }
        tinyDB = new TinyDB(getApplicationContext());
        if (mSubTitleList == null) mSubTitleList = new ArrayList<>();
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View root = findViewById(R.id.root);

        bannerAds = (LinearLayout) findViewById(R.id.bannerAds);

        root.setOnClickListener(this);
        playerView = findViewById(R.id.player_view);
        loading = findViewById(R.id.loading);
        imgLock = findViewById(R.id.imgLock);
        screenResize = findViewById(R.id.screen_resize);
        tvSubtitle = findViewById(R.id.tvSubtitle);

        // These TinyDB reads are overwritten a few lines below by the "Subtitle" preferences.
        colordefault = tinyDB.getInt("color_sub", 0);
        subtitlesize = tinyDB.getInt("index_sub_size", 7);
        tvTitleMovie = findViewById(R.id.tvTitleMovie);

        String PREFS_SUBTITLE = "Subtitle";
        pref = this.getSharedPreferences(PREFS_SUBTITLE, MODE_PRIVATE);

        colordefault = pref.getInt("Color", Color.WHITE);
        subtitlesize = pref.getInt("Size", 21);

        tvSubtitle.setTextColor(colordefault);
        tvSubtitle.setTextSize(subtitlesize);

        // Stores rotation value 2 in TinyDB on every launch.
        tinyDB.putInt("rotation", 2);
        imgSub = findViewById(R.id.imgSubtitle);
        imgBack = findViewById(R.id.imgBack);
        tvStart = findViewById(R.id.tvStart);
        tvEnd = findViewById(R.id.tvEnd);
        sbProgress = findViewById(R.id.skProgress);
        mProgress = findViewById(R.id.bottom_progressbar);
        mTouchView = findViewById(R.id.touch_view);
        tvTimeSeek = findViewById(R.id.time_seek);
        tvTimeSeekTo = findViewById(R.id.time_seek_to);
        imgFoward10 = findViewById(R.id.ic_foward_10);
        imgRewind10 = findViewById(R.id.ic_rewind_10);
        vBottomOne = findViewById(R.id.vBottom);
        vBottomTwo = findViewById(R.id.vBottomtwo);
        vTop = findViewById(R.id.vTopControl);
        vertical_progress_bar_volumn = findViewById(R.id.pr_volume_brightness);
        mLabelActionSwipe = findViewById(R.id.label_action_swipe);
        imgPlayPause = findViewById(R.id.imgPlayPause);
        vPlay = findViewById(R.id.vPlay);

        playerView.setControllerVisibilityListener(this);
        // ExoPlayer's built-in controller is turned off; this activity's own views (vTop,
        // vBottomOne, vBottomTwo, imgLock) act as the controls.
        playerView.setUseController(false);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        layoutParams = getWindow().getAttributes();
        maxVolumn = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        mGestureDetector = new GestureDetector(this, this);

        // On API 19 and up, the second assignment replaces the first: it adds immersive sticky and
        // drops FULLSCREEN. On API 17–18 the first set applies, and below 17 uiFlags stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        getWindow().getDecorView().setSystemUiVisibility(uiFlags);

        // The lock state persists across sessions in TinyDB under "is_lock". While it is set,
        // touch seeks and drags are ignored and showControls shows only the lock icon.
        imgLock.setActivated(tinyDB.getBoolean("is_lock"));
        // Toggles once from the layout's initial imgLock visibility, so the overlay opens in the
        // opposite state and the bars follow it.
        toggleControlsVisibility();
        imgLock.setOnClickListener(onClickListener);
        vPlay.setOnClickListener(onClickListener);
        imgSub.setOnClickListener(onClickListener);
        imgFoward10.setOnClickListener(onClickListener);
        imgRewind10.setOnClickListener(onClickListener);
        imgBack.setOnClickListener(onClickListener);
        screenresize();
        loadAdxFull();
        Applovinads();
        setupTouchView();
        setUpSeekBar();
        // Gives focus to the play area so a TV remote's centre key toggles playback first.
        vPlay.requestFocus();
    }

    /**
     * Storage read/write permission is requested before the subtitle menu opens, because downloads
     * land in external storage. When it is refused, only a toast is shown.
     */
    private void requestPermissionFindSub() {
        RxPermissions.getInstance(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            showListSubDialog();
                        } else {
                            Toast.makeText(getApplicationContext(), "Không có quyền ghi dữ liệu.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    private int pxToDP(int value) {
        // Divides by screen density and truncates; for example, 300 px at density 2.0 gives 150
        // dp, and 301 px also gives 150.
        return (int) (value / getResources().getDisplayMetrics().density);
    }

    /**
     * Fetches an HTML page synchronously with Jsoup, so it must run off the main thread. It
     * returns the absolute link of the first "title" element anchor that matches. Movies (mType 0)
     * need the name, matched without case, and the year; type 1 needs the name and the season
     * text; any other type takes the first anchor. It returns "" when nothing matches or the fetch
     * throws IOException.
     */
    private String searchMovies(String url, String nameMovie, String year, String season) {
        String result = "";
        try {
            Document document = Jsoup.connect(url).get();
            Elements totalElement = document.getElementsByClass("title");
            if (totalElement != null && totalElement.size() > 0) {
                for (Element element : totalElement) {
                    Elements tagElement = element.getElementsByTag("a");
                    if (tagElement != null && tagElement.size() > 0) {
                        String data = tagElement.get(0).text();
                        if (mType == 0) {
                            if (data.toLowerCase().contains(nameMovie.toLowerCase()) && data.contains(year)) {
                                return "https://subscene.com" + tagElement.get(0).attr("href");
                            }
                        } else if (mType == 1) {
                            if (data.toLowerCase().contains(nameMovie.toLowerCase()) && data.contains(season)) {
                                return "https://subscene.com" + tagElement.get(0).attr("href");
                            }
                        } else {
                            return "https://subscene.com" + tagElement.get(0).attr("href");
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Clears old results and opens the results dialog before the request, so its spinner shows
     * while loading. A query in the form "Show- ss2ep5" is split into name "Show", season "2"
     * (between the last "ss" and the last "ep") and episode "5". It is sent as a series search
     * only when "ep" comes after "- ss"; anything else is sent as a movie search.
     */
    public void getOpenSub(String nameMovie) {
        if (mSubTitleList != null) {
            mSubTitleList.clear();
        }
        // Nulling the adapter stops addSubTitle from notifying the old dialog's adapter;
        // showDialogSubtitle then creates a new one over the same list.
        subAdapter = null;
        showDialogSubtitle();

        String country_code_alpha3 = tinyDB.getStringDefaultValue("country_code_alpha3", "eng");
        if (nameMovie.contains("- ss") && nameMovie.lastIndexOf("ep") > nameMovie.lastIndexOf("- ss")) {
            String nametv = nameMovie.substring(0, nameMovie.indexOf("- ss"));
            String season = nameMovie.substring(nameMovie.lastIndexOf("ss") + 2, nameMovie.lastIndexOf("ep"));
            String episode = nameMovie.substring(nameMovie.lastIndexOf("ep") + 2, nameMovie.length());
            searchByQueryTvShow(nametv, country_code_alpha3, season, episode);
        } else {
            searchByQueryMovie(nameMovie, country_code_alpha3);
        }
    }

    private SubAdapter subAdapter;

    /**
     * Expects a JSON array of objects with SubFileName, ZipDownloadLink and SubEncoding. Each
     * object becomes one Subtitles entry, appended in order. MovieYear is read but not kept. An
     * empty array shows the error text, and a non-array element makes getAsJsonArray throw.
     */
    private void parseSubData(JsonElement jsonElement) {
        String name;
        String downloadLink;
        String subEncode;

        JsonArray jsonArray = jsonElement.getAsJsonArray();
        if (jsonArray != null && jsonArray.size() > 0) {
            for (int i = 0; i < jsonArray.size(); ++i) {
                JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                name = jsonObject.get("SubFileName").getAsString();
                downloadLink = jsonObject.get("ZipDownloadLink").getAsString();
                jsonObject.get("MovieYear").getAsString();
                subEncode = jsonObject.get("SubEncoding").getAsString();
                Subtitles item = createSubTitles(name, downloadLink, subEncode);
                addSubTitle(item);
            }
        } else {
            showSubError();
        }
    }

    /**
     * Every entry built here carries the same source label and keeps the encoding so the later
     * parse can skip charset detection.
     */
    private Subtitles createSubTitles(String name, String linkSub, String subEncode) {
        Subtitles subtitles = new Subtitles();
        subtitles.setLink_sub(linkSub);
        subtitles.setName(name);
        subtitles.setEncoding(subEncode);
        subtitles.setSources("Opensubtitles");
        return subtitles;
    }

    /**
     * Appends one result, hides the spinner once the first result arrives and refreshes the
     * visible list.
     */
    private synchronized void addSubTitle(Subtitles subtitles) {
        mSubTitleList.add(subtitles);
        if (prLoadingSub != null) prLoadingSub.setVisibility(View.GONE);
        if (subAdapter != null) subAdapter.notifyDataSetChanged();
    }

    private void showSubError() {
        if (tvError != null) tvError.setVisibility(View.VISIBLE);
        if (prLoadingSub != null) prLoadingSub.setVisibility(View.GONE);
    }

    /**
     * The request runs on the IO scheduler and results arrive on the main thread, because
     * parseSubData touches views. The Disposable is kept so onDestroy can cancel the last request.
     */
    private void searchByQueryMovie(String name, String country_code_alpha3) {
        requestSubQuery =
                SofaMoviesApi.searchSubByQueryMovie(name, country_code_alpha3)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<JsonElement>() {
                            @Override
                            public void accept(JsonElement jsonElement) throws Exception {
                                parseSubData(jsonElement);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                showSubError();
                            }
                        });
    }

    /**
     * Same flow as searchByQueryMovie. The API call takes season and episode before the language
     * code, unlike the movie call.
     */
    private void searchByQueryTvShow(String name, String country_code_alpha3, String season, String episode) {
        requestSubQuery =
                SofaMoviesApi.searchSubByQueryTvShow(name, season, episode, country_code_alpha3)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<JsonElement>() {
                            @Override
                            public void accept(JsonElement jsonElement) throws Exception {
                                parseSubData(jsonElement);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                showSubError();
                            }
                        });
    }

    //Show dialog choose subs
    private void showDialogSubtitle() {
        // Inflates the shared list layout and rebinds prLoadingSub and tvError to this dialog's
        // views, so addSubTitle and showSubError update the dialog that is open. Tapping a row
        // downloads that subtitle with its encoding. Dismissing the dialog by any means resumes
        // playback, and "Turn OFF" stops caption polling and hides the text.
        View view = layoutInflater.inflate(R.layout.recyclerview_layout, null);
        ListView rcList = (ListView) view.findViewById(R.id.rcList);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        prLoadingSub = (ProgressBar) view.findViewById(R.id.prLoadingSub);
        tvError = (TextView) view.findViewById(R.id.tvSubError);
        tvTitle.setVisibility(View.GONE);

        subAdapter = new SubAdapter(mSubTitleList, getApplicationContext());
        prLoadingSub.setVisibility(View.VISIBLE);

        rcList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog field is assigned from subtitledialog.create() below, before any row
                // can be tapped.
                dialog.dismiss();
                urlSubOnline = mSubTitleList.get(position).getLink_sub();
                // The thread-pool executor lets the download run alongside other AsyncTasks
                // instead of queuing behind them on the default serial executor.
                new DownloadFileFromURL(mSubTitleList.get(position).getEncoding()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urlSubOnline);
            }
        });

        rcList.setAdapter(subAdapter);

        subtitledialog = new AlertDialog.Builder(this, R.style.Dialog_Dark);
        subtitledialog.setTitle("Subtitles");
        subtitledialog.setView(view);
        subtitledialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (player != null) {
                    if (!player.getPlayWhenReady()) {
                        player.setPlayWhenReady(true);
                    }
                }
            }
        });
        subtitledialog.setPositiveButton("Turn OFF", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (subtitleHander != null && runSub != null) {
                    subtitleHander.removeCallbacks(runSub);
                }
                if (tvSubtitle != null) {
                    tvSubtitle.setVisibility(View.GONE);
                }
            }
        });
        dialog = subtitledialog.create();

        dialog.show();
    }

    private MaterialDialog showdialogExitPlayer;
    private GestureDetector mGestureDetector;

    @Override
    public void onBackPressed() {
        // The first Back press hides visible controls. With the controls hidden, Back opens the
        // exit confirmation instead of leaving at once.
        if (imgLock.getVisibility() == View.VISIBLE) {
            hideControls();
        } else {
            showBack();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On key down, while the controls are hidden and the play button is unfocused, left/rewind
        // and right/fast-forward change a press count. The seek target is startTimeSeek plus
        // (timeLeft + timeRigh) × 10 s. For example, a start of 60 000 ms with three rights and
        // one left gives 20 000 ms, so the target is 80 000 ms, shown as "01:20" with "[+00:20]".
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_REWIND) {
            try {
                if (event.getAction() == KeyEvent.ACTION_DOWN && imgLock.getVisibility() != View.VISIBLE && !imgPlayPause.isFocused()) {
                    // timeLeft moves below zero, so left and right presses cancel each other out
                    // in the sum.
                    timeLeft--;

                    // The start position is taken only on the first press after a reset, so later
                    // presses add to the same base.
                    if (startTimeSeek == 0 && player != null) {
                        startTimeSeek = player.getCurrentPosition();
                    }

                    tvTimeSeek.setVisibility(View.VISIBLE);
                    tvTimeSeekTo.setVisibility(View.VISIBLE);

                    long timeSeekTo = ((timeLeft + timeRigh) * 10 * 1000);
                    // Clamps the target to the range 0 to duration. Before STATE_READY, duration
                    // is 0, so every target becomes 0.
                    long result = startTimeSeek + timeSeekTo < 0 ? 0 : startTimeSeek + timeSeekTo;
                    result = result > duration ? duration : result;
                    // getLabelTime adds a sign; dropping "+" shows the target as a plain time,
                    // while a "-" stays.
                    String timeLabel = getLabelTime((int) result).replace("+", "");
                    tvTimeSeekTo.setText(timeLabel);
                    String descripton = "[" + getLabelTime((int) timeSeekTo) + "]";
                    tvTimeSeek.setText(descripton);
                    mSwipeAction = SwipeAction.SEEK;
                    mSwipeAction.setValue(result);
                }
            } catch (NullPointerException ex) {
            }
        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT || event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            try {
                if (event.getAction() == KeyEvent.ACTION_DOWN && imgLock.getVisibility() != View.VISIBLE && !imgPlayPause.isFocused()) {
                    timeRigh++;

                    if (timeRigh < player.getDuration()) {
                        if (startTimeSeek == 0 && player != null) {
                            startTimeSeek = player.getCurrentPosition();
                        }

                        tvTimeSeek.setVisibility(View.VISIBLE);
                        tvTimeSeekTo.setVisibility(View.VISIBLE);

                        long timeSeekTo = ((timeLeft + timeRigh) * 10 * 1000);
                        long result = startTimeSeek + timeSeekTo < 0 ? 0 : startTimeSeek + timeSeekTo;
                        result = result > duration ? duration : result;
                        String timeLabel = getLabelTime((int) result).replace("+", "");
                        tvTimeSeekTo.setText(timeLabel);
                        String descripton = "[" + getLabelTime((int) timeSeekTo) + "]";
                        tvTimeSeek.setText(descripton);
                        mSwipeAction = SwipeAction.SEEK;
                        mSwipeAction.setValue(result);
                    }
                }
            } catch (NullPointerException ex) {
            }
        }

        // Any key release commits a pending key or drag seek and schedules the reset 2 s later.
        // Until the reset runs, mSwipeAction stays SEEK, so another release within that time seeks
        // to the same target again.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (mSwipeAction == SwipeAction.SEEK) {
                if (player != null) {
                    player.seekTo(mSwipeAction.getValue());
                    delayActionAfterSwipe();
                }
            }

            // MENU and D-pad up both bring back the controls and move focus to the play area,
            // unless the controls are already showing.
            if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && imgLock.getVisibility() != View.VISIBLE) {
                showControls();
                vPlay.requestFocus();
            }

            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && imgLock.getVisibility() != View.VISIBLE) {
                showControls();
                vPlay.requestFocus();
            }

            if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (player != null) {
                    // At the end of playback, play/pause restarts from 0 instead of toggling.
                    if (player.getPlaybackState() == Player.STATE_ENDED) {
                        player.seekTo(0);
                    } else {
                        player.setPlayWhenReady(!player.getPlayWhenReady());
                    }
                }
                imgPlayPause.setImageResource(player.getPlayWhenReady() ? R.drawable.ic_pause_white_36dp : R.drawable.ic_play_arrow_white_36dp);
            }
        }

        // The activity's normal dispatch runs first; the player view gets the event only if
        // nothing consumed it.
        return super.dispatchKeyEvent(event) || playerView.dispatchMediaKeyEvent(event);
    }

    /**
     * Builds the hide flags by API level. API 16 and up add stable and hide-navigation layout. API
     * 19 and up use sticky immersive, so bars swiped into view hide again by themselves.
     */
    private void hideStatusBarAndNavigation() {
        int uiOptions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        } else {
            uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    /**
     * Each tap advances the counter: 1 sets FIT, 2 sets FILL, 3 sets FIXED_WIDTH and resets to 0,
     * so the fourth tap returns to FIT. Before the first tap, the mode is whatever the layout
     * sets.
     */
    public void screenresize() {
        screenResize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resizeClick++;
                if (resizeClick == 1) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    screenResize.setImageResource(R.drawable.screen_fit);
                }
                if (resizeClick == 2) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                    screenResize.setImageResource(R.drawable.screen_fill);
                }
                if (resizeClick == 3) {
                    resizeClick = 0;
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                    screenResize.setImageResource(R.drawable.screen_width);
                }
            }
        });
    }

    /**
     * Builds a cast media description for the given URL with fixed title, subtitle and
     * content-type strings.
     */
    private pl.droidsonroids.casty.MediaData createSampleMediaData(String url) {
        return new pl.droidsonroids.casty.MediaData.Builder(url)
                .setStreamType(1)
                .setContentType("videos/mp4")
                .setTitle("Player")
                .setSubtitle("Player")
                .build();
    }

    //Seek
    private void setUpSeekBar() {
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek bar's max is set to 100 on ready, so progress is a percentage.
                // Multiplying before dividing keeps precision; for example, 25 of a 3 600 000 ms
                // video gives 900 000 ms.
                long now = (seekBar.getProgress() * duration) / 100;
                if (player != null)
                    player.seekTo(now);
            }
        });
    }

    private void setupTouchView() {
        mTouchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // On finger lift, unless locked, a pending drag seek is committed and the reset is
                // scheduled. The event still goes to the gesture detector afterwards.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (tinyDB.getBoolean("is_lock")) {
                        //lock
                    } else {
                        if (mSwipeAction == SwipeAction.SEEK && player != null) {
                            player.seekTo((int) mSwipeAction.getValue());
                        }
                        delayActionAfterSwipe();
                    }
                }

                // Below API 18, events are consumed without reaching the gesture detector, so taps
                // and drags do nothing there.
                if (Build.VERSION.SDK_INT >= 18) {
                    return mGestureDetector.onTouchEvent(event);
                }
                return true;
            }
        });
    }

    /**
     * Hides controls and bars after 12 s. showControls and toggleControlsVisibility remove the
     * pending hide first, so showing the controls restarts the countdown.
     */
    public void autoHideControl() {
        if (hideControlHandler != null && hideControlRunable != null) {
            hideControlHandler.postDelayed(hideControlRunable, 12000);
        }
    }

    private void delayActionAfterSwipe() {
        // After 2 s, mRunnableHideAfterSwipeAction clears the gesture state and hides the seek and
        // volume overlays.
        mHideAfterSwipeAction.postDelayed(mRunnableHideAfterSwipeAction, 2000);
    }

    /**
     * Formats milliseconds as a signed "+mm:ss", or "+h:mm:ss" from one hour up; negatives get
     * "-". Zero and values of 24 h or more return an unsigned "00:00". For example, -75 000 gives
     * "-01:15" and 3 725 000 gives "+1:02:05". Integer.MIN_VALUE stays negative after Math.abs and
     * so also returns "00:00".
     */
    private String getLabelTime(int duration) {
        //milisecond
        boolean negativeTime = false;
        if (duration < 0) {
            negativeTime = true;
        }
        duration = Math.abs(duration);
        if (duration > 0 && duration < 24 * 3600 * 1000) {
            int seconds = duration / 1000;
            int settingSecond = seconds % 60;
            int settingMin = (seconds / 60) % 60;
            int settingHour = seconds / 3600;
            Formatter mFormatter = new Formatter(new StringBuilder(), Locale.getDefault());
            String timeLabel;
            if (settingHour > 0) {
                timeLabel = mFormatter.format("%d:%02d:%02d", settingHour, settingMin, settingSecond).toString();
            } else {
                timeLabel = mFormatter.format("%02d:%02d", settingMin, settingSecond).toString();
            }
            return (negativeTime ? "-" : "+") + timeLabel;
        } else {
            return "00:00";
        }
    }

    private void changeVolumn(float p1y, float p2y) {

        // The bar always shows 15 steps; numBlock is how many volume units make one step, and each
        // 30 px of vertical drag moves one step. With maxVolumn 15, numBlock is 1, so a 45 px
        // upward drag adds 1.5, truncated to +1. With maxVolumn below 15, numBlock is 0 and the
        // volume stays at the drag-start value.
        int numBlock = maxVolumn / 15;
        mLabelActionSwipe.setVisibility(View.VISIBLE);
        vertical_progress_bar_volumn.setVisibility(View.VISIBLE);
        vertical_progress_bar_volumn.setProgressDrawable(getResources().getDrawable(R.drawable.vertical_progress_bar_volumn));
        vertical_progress_bar_volumn.setMax(15);
        // Screen y grows downward, so p2y < p1y means the finger moved up and the volume rises.
        int result = (p2y < p1y) ? (int) (volumn + ((p1y - p2y) / MIN_PIXEL_TRIGGER) * numBlock) : (int) (volumn - ((p2y - p1y) / MIN_PIXEL_TRIGGER) * numBlock);
        result = result < 0 ? 0 : result;
        result = result > maxVolumn ? maxVolumn : result;
        if (result == 0) {
            mLabelActionSwipe.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_volume_off_white_48dp), null, null, null);
        } else {
            mLabelActionSwipe.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_volume_up_white_48dp), null, null, null);
        }
        if (numBlock != 0) {
            mLabelActionSwipe.setText(result / numBlock + "");
            vertical_progress_bar_volumn.setProgress(result / numBlock);
        }
        // FLAG_REMOVE_SOUND_AND_VIBRATE stops the system from playing its own feedback for each
        // change during the drag.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, result, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
    }

    private void changeBrightness(float p1y, float p2y) {
        mLabelActionSwipe.setVisibility(View.VISIBLE);
        vertical_progress_bar_volumn.setVisibility(View.VISIBLE);
        vertical_progress_bar_volumn.setProgressDrawable(getResources().getDrawable(R.drawable.vertical_progress_bar));
        vertical_progress_bar_volumn.setMax(100);

        // The base brightness as a percentage plus one point per 6 px of upward drag. For example,
        // 0.5 at drag start and a 120 px upward drag give 50 + 20 = 70, which picks the high icon,
        // shows label "7" and sets the window to 0.70.
        int result = (int) ((int) (brightness * 100) + ((p1y - p2y) / 6f));
        result = result < 0 ? 0 : result;
        result = result > 100 ? 100 : result;
        if (result < 40) {
            mLabelActionSwipe.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_brightness_low_white_48dp), null, null, null);
        } else if (result < 70) {
            mLabelActionSwipe.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_brightness_medium_white_48dp), null, null, null);
        } else {
            mLabelActionSwipe.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_brightness_high_white_48dp), null, null, null);
        }
        mLabelActionSwipe.setText(result / 10 + "");
        vertical_progress_bar_volumn.setProgress(result);

        // Only this window's brightness changes; the system setting is left alone.
        layoutParams.screenBrightness = result / 100f;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onFileSelection(FileChooserDialog dialog, File file) {
        // The file path is parsed with an empty encoding, so SubtitleAsyncTask detects the charset
        // itself.
        runSubFromFile(file.getAbsolutePath(), "");
    }

    @Override
    public void onFileChooserDismissed(FileChooserDialog dialog) {
    }

    /**
     * Scans the captions for the first one whose window, shifted by TIME_DELAY_DEFAULT, contains
     * the current position, and shows it. If none matches, the text is hidden. With no shift, a
     * caption from 1000 to 3000 ms shows at position 2000. runSub calls this every 100 ms.
     */
    public void showSubtitles() {
        if (player != null) {
            long subtitleStart, subtitleEnd;
            long playTime = player.getCurrentPosition();
            for (Caption caption : subtitleTimedText.captions.values()) {
                subtitleStart = caption.timeStart - TIME_DELAY_DEFAULT;
                subtitleEnd = caption.timeEnd - TIME_DELAY_DEFAULT;
                if (playTime >= subtitleStart && playTime <= subtitleEnd) {
                    onTimedText(caption);
                    return;
                }
            }
            onTimedText(null);
        }
    }

    public void setSub(Caption text) {
        if (text == null) {
            if (tvSubtitle != null) {
                tvSubtitle.setVisibility(View.GONE);
            }
        } else {
            // Empty caption content hides the view, the same as no caption. Otherwise the content
            // is rendered as HTML, so inline tags such as <i> show as styling.
            if (!TextUtils.isEmpty(text.content)) {
                if (tvSubtitle != null) {
                    tvSubtitle.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(text.content))
                        tvSubtitle.setText(Html.fromHtml(text.content));
                }
            } else {
                if (tvSubtitle != null) {
                    tvSubtitle.setVisibility(View.GONE);
                }
            }
        }
    }

    public void onTimedText(Caption caption) {
        setSub(caption);
        Log.d("SUBTITLECAPTION", String.valueOf(caption));
    }

    protected boolean hasSubtitles() {
        // Both the object and its caption map must exist; runSub shows a toast instead of captions
        // when this is false.
        return (this.subtitleTimedText != null) && (this.subtitleTimedText.captions != null);
    }

    private void runSubFromFile(String subtitlePath, String encoding) {
        // The encoding parameter is not passed on; the task always gets an empty encoding and
        // detects the charset.
        sbSubtitleAsyncTask = new SubtitleAsyncTask(subtitlePath, "");
        sbSubtitleAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    //Seek video
    private int mType = -1;
    /**
     * mType, mCurrentSeason and currentEpisode come from the saved media data in
     * requestPermission. They drive the search-text suffix and the match rules in searchMovies.
     */
    private int mCurrentSeason = 0;

    private void seek(float p1X, float p2X) {
        if (startTimeSeek == 0 && player != null) {
            startTimeSeek = player.getCurrentPosition();
        }

        tvTimeSeek.setVisibility(View.VISIBLE);
        tvTimeSeekTo.setVisibility(View.VISIBLE);

        // The offset is truncated to whole seconds before scaling. For example, a 250 px drag left
        // gives -12.5, then -12, then -12 000 ms; from 30 000 ms the target is 18 000 ms, labelled
        // "00:18" with "[-00:12]".
        int timeSeekTo = ((int) ((p2X - p1X) / NUMBER_PIXEL_PER_SECOND_SEEK)) * 1000;
        long result = startTimeSeek + timeSeekTo < 0 ? 0 : startTimeSeek + timeSeekTo;
        result = result > duration ? duration : result;
        final String timeLabel = getLabelTime((int) result).replace("+", "");
        tvTimeSeekTo.setText(timeLabel);
        final String descripton = "[" + getLabelTime(timeSeekTo) + "]";
        tvTimeSeek.setText(descripton);
        // The target is only stored here; the seek happens on finger lift in setupTouchView.
        mSwipeAction.setValue(result);
    }

    private void showStatusBarAndNavigation() {
        // XOR flips each bit from its current state, so the bars appear only when their hide flags
        // are set. Calling this twice in a row hides them again.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        // Navigation bar
        uiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // Status bar
        uiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        // Stable layout
        uiOptions ^= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Sticky immersive mode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The old player is released and the new intent stored. Android resumes the activity after
        // onNewIntent, and onResume sees a null player and builds one from getIntent().
        releasePlayer();
        shouldAutoPlay = true;
        clearResumePosition();
        setIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // From API 24 the player is created in onStart, since the activity can be visible while
        // paused in multi-window mode. Up to API 23 it is created in onResume.
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also rebuilds here on newer APIs whenever the player was released, for example after
        // onNewIntent.
        if ((Util.SDK_INT <= 23 || player == null)) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            // Captures the position before any save runs and before the player may be released
            // below.
            mCurrentPos = player.getCurrentPosition();
        }
        // Chooses how to persist the position. The two special source tags update dataSave and
        // save it with their tag and the id. Any other non-empty tag saves with no media data
        // under "unknow". With no tag but an id, a Recent entry is sent to SynRecentService. Any
        // earlier save task is cancelled first.
        if (!TextUtils.isEmpty(textSource)) {
            if (saveDataTask != null) {
                saveDataTask.cancel(true);
            }
            if (textSource.equals("teatv") || textSource.equals("vivatv")) {
                if (dataSave != null) {
                    dataSave.setCurrentPosPlay(mCurrentPos);
                }
                saveDataTask = new SaveDataTask(dataSave, duration, getApplicationContext(), mCurrentPos);
                saveDataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, textSource, id);
            } else {
                saveDataTask = new SaveDataTask((MediaData) null, duration, getApplicationContext(), mCurrentPos);
                saveDataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "unknow", id);
            }
        } else {
            if(!TextUtils.isEmpty(id)) {
                Intent i = new Intent(getApplicationContext(), SynRecentService.class);
                Recent p = saveRecent();
                i.putExtra("recent", p);
                startService(i);
            }
        }
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        // Dialogs are dismissed so none stays attached to a window once the activity is stopped.
        // On API 24 and up the player is released here instead of in onPause.
        super.onStop();
        if (dialogLanguae != null) {
            dialogLanguae.dismiss();
        }
        if (showdialogExitPlayer != null) {
            showdialogExitPlayer.dismiss();
        }
        if (dialogChooseSub != null) {
            dialogChooseSub.dismiss();
        }
        if (subListDialog != null) {
            subListDialog.dismiss();
        }
        if (mDialogDownloadSub != null) {
            mDialogDownloadSub.dismiss();
        }
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    /**
     * Packs id, position and duration as strings for SynRecentService.
     */
    private Recent saveRecent(){
        Recent p = new Recent();
        p.setId(id);
        p.setCurrentPos(String.valueOf(mCurrentPos));
        p.setDuration(String.valueOf(duration));
        return p;
    }

    @Override
    public void onDestroy() {
        // Cancels the last subtitle search and stops caption polling. runSub re-posts itself every
        // 100 ms and only stops when its callback is removed.
        super.onDestroy();
        if (requestSubQuery != null) {
            requestSubQuery.dispose();
        }
        if (dialogChooseSub != null) {
            dialogChooseSub.dismiss();
        }
        if (facebookIntertitials != null) {
            facebookIntertitials.destroy();
        }
        if (subtitlesDialog != null) {
            subtitlesDialog.dismiss();
        }
        if (subtitleHander != null && runSub != null) {
            subtitleHander.removeCallbacks(runSub);
        }
    }

    /**
     * Handles every request code. A grant of the first permission re-runs initializePlayer, which
     * replays the source. A refusal shows a toast and closes the activity.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initializePlayer();
        } else {
            showToast(R.string.storage_permission_denied);
            finish();
        }
    }

    /**
     * Called by PlayerView when the user asks to retry. initializePlayer keeps an existing player
     * and only re-selects and prepares the source.
     */
    @Override
    public void preparePlayback() {
        initializePlayer();
    }

    private void initializePlayer() {
        Intent intent = getIntent();
        // Player setup runs only when no player exists. Source selection below runs on every call,
        // so calling this again re-prepares the current source on the same player.
        boolean needNewPlayer = player == null;
        if (needNewPlayer) {
            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(BANDWIDTH_METER);
            trackSelector = new DefaultTrackSelector(trackSelectionFactory);
            trackSelectionHelper = new TrackSelectionHelper(trackSelector, trackSelectionFactory);
            DrmSessionManager<FrameworkMediaCrypto> drmSessionManager = null;
            lastSeenTrackGroupArray = null;

            // The DRM session manager is built only when the intent names a scheme. Any failure
            // leaves it null and sets a matching error message.
            if (intent.hasExtra(DRM_SCHEME_EXTRA) || intent.hasExtra(DRM_SCHEME_UUID_EXTRA)) {
                String drmLicenseUrl = intent.getStringExtra(DRM_LICENSE_URL);
                String[] keyRequestPropertiesArray =
                        intent.getStringArrayExtra(DRM_KEY_REQUEST_PROPERTIES);
                boolean multiSession = intent.getBooleanExtra(DRM_MULTI_SESSION, false);
                int errorStringId = R.string.error_drm_unknown;
                if (Util.SDK_INT < 18) {
                    errorStringId = R.string.error_drm_not_supported;
                } else {
                    try {
                        // The scheme may come from either extra. Util.getDrmUuid accepts known
                        // scheme names or a UUID string and returns null for anything else.
                        String drmSchemeExtra =
                                intent.hasExtra(DRM_SCHEME_EXTRA) ? DRM_SCHEME_EXTRA : DRM_SCHEME_UUID_EXTRA;
                        UUID drmSchemeUuid = Util.getDrmUuid(intent.getStringExtra(drmSchemeExtra));
                        if (drmSchemeUuid == null) {
                            errorStringId = R.string.error_drm_unsupported_scheme;
                        } else {
                            drmSessionManager =
                                    buildDrmSessionManagerV18(
                                            drmSchemeUuid, drmLicenseUrl, keyRequestPropertiesArray, multiSession);
                        }
                    } catch (UnsupportedDrmException e) {
                        errorStringId =
                                e.reason == UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME
                                        ? R.string.error_drm_unsupported_scheme
                                        : R.string.error_drm_unknown;
                    }
                }
                // A requested DRM scheme that cannot be set up shows a toast and returns before
                // the player exists, so nothing plays and onResume will try again.
                if (drmSessionManager == null) {
                    showToast(errorStringId);
                    return;
                }
            }

            // The application decides whether extension decoders are used at all; the intent extra
            // only chooses between PREFER and ON.
            int extensionRendererMode =
                    ((LimousineApplication) getApplication()).useExtensionRenderers()
                            ? (intent.getBooleanExtra(PREFER_EXTENSION_DECODERS, false)
                            ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                            : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                            : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this, drmSessionManager, extensionRendererMode);

            player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector);
            player.addListener(eventListener);

            // Speed 1 with pitch 1 is normal playback.
            PlaybackParameters playbackParameters = new PlaybackParameters(SPEED_NM, 1f);
            player.setPlaybackParameters(playbackParameters);
            player.setPlayWhenReady(shouldAutoPlay);
            playerView.setPlayer(player);
            playerView.setPlaybackPreparer(this);
        }
        String action = intent.getAction();

        //load id
        id = intent.getStringExtra("id");

        //load title movie
        name = intent.getStringExtra("titlemovie");
        // Source precedence: a non-empty "path" extra plays at once. Next, the two special source
        // tags in EXTRA_TEXT load a saved-data file asynchronously. Otherwise the intent's data
        // URI is played, with EXTRA_TITLE as an optional title.
        pathUrl = intent.getStringExtra("path");
        if (!TextUtils.isEmpty(pathUrl)) {
            path = Uri.parse(pathUrl);
            play();
        } else if (getIntent() != null) {
            textSource = intent.getStringExtra(Intent.EXTRA_TEXT);
            if (!TextUtils.isEmpty(textSource) && (textSource.equals("teatv") || textSource.equals("vivatv"))) {
                // requestPermission reads the saved-data file and calls play() later, after the
                // permission result, not before this method returns.
                requestPermission(textSource);
            } else {
                String title = intent.getStringExtra(Intent.EXTRA_TITLE);
                if (!TextUtils.isEmpty(title)) {
                    name = title;
                }
                pathUrl = getIntent().getData().toString();
                path = Uri.parse(pathUrl);
                play();
            }
        }
        // Looks for a subtitle file next to local media only. For the special source tags, pathUrl
        // is still empty at this point, so no lookup happens for them here.
        openSubInFolder(pathUrl);
        // The intent title wins. The saved data's title is used only when no title arrived and
        // dataSave was loaded earlier.
        if (!TextUtils.isEmpty(name)) {
            tvTitleMovie.setText(name);
        } else if (!TextUtils.isEmpty(textSource) && (textSource.equals("teatv") || textSource.equals("vivatv"))) {
            if (dataSave != null && !TextUtils.isEmpty(dataSave.getTitle())) {
                tvTitleMovie.setText(dataSave.getTitle());
            }
        }
        updateButtonVisibilities();
    }

    public boolean isStoragePermissionGranted() {
        // Below API 23, permissions are granted at install time. Otherwise the request uses code
        // 1, and its result reaches onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * After storage permission is granted, reads the JSON data file from the tag's own folder on
     * external storage into MediaData. It copies the URL, season, episode, type, year, title and
     * resume position, then plays. A missing file does nothing; a file that fails to parse or play
     * shows "Link not ready".
     */
    private void requestPermission(final String app) {
        RxPermissions.getInstance(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            File f = null;
                            if (app.equals("teatv")) {
                                f = new File(Environment.getExternalStorageDirectory() + "/Teatv/data.txt");
                            } else if (app.equals("vivatv")) {
                                f = new File(Environment.getExternalStorageDirectory() + "/VivaTV/data.txt");
                            }
                            if (f.exists()) {
                                try {
                                    String s = Utils.getStringFromFile(f.getAbsolutePath());
                                    Gson gson = new Gson();
                                    if (textSource.equals("teatv") || textSource.equals("vivatv")) {
                                        dataSave = gson.fromJson(s, MediaData.class);
                                        pathUrl = dataSave.getUrl();
                                        mCurrentSeason = dataSave.getSeasonPos();
                                        currentEpisode = dataSave.getEpisodePos();
                                        mType = dataSave.getType();
                                        year = dataSave.getYear();
                                        path = Uri.parse(pathUrl);
                                        name = dataSave.getTitle();
                                        mCurrentPos = dataSave.getCurrentPosPlay();
                                    }
                                    checkLink();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showToast("Link not ready");
                                }
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Không có quyền ghi dữ liệu.", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    public void checkLink() {
        play();
    }

    /**
     * Returns the text from the last dot onward, including the dot; "/v/movie.m3u8" gives ".m3u8",
     * and a path without a dot gives "". A dot only in a directory name returns that tail, for
     * example "/a.b/c" gives ".b/c".
     */
    public String getExtension(String string) {
        if (string.contains(".")) {
            return string.substring(string.lastIndexOf("."));
        } else {
            return "";
        }
    }

    //play from intent
    private void play() {
        // The data source factory is rebuilt for each play so it uses the current mCookie.
        mediaDataSourceFactory = buildDataSourceFactory(true);
        String extension = ".mp4";
        // Falls back to ".mp4" when the path has no extension; buildMediaSource then treats the
        // media as a plain file.
        try {
            extension = getExtension(path.getPath());
        } catch (StringIndexOutOfBoundsException ex) {
        }
        if (TextUtils.isEmpty(extension)) {
            extension = ".mp4";
        }
        // For a local URI without read permission, ExoPlayer's util requests the permission and
        // returns true. Nothing is prepared then, and the permission result re-runs
        // initializePlayer.
        if (!Util.maybeRequestReadExternalStoragePermission(this, path)) {
            MediaSource mediaSource = buildMediaSource(path, extension, mainHandler, new MediaSourceEventListener() {
                @Override
                public void onLoadStarted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs) {

                }

                @Override
                public void onLoadCompleted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {

                }

                @Override
                public void onLoadCanceled(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {

                }

                @Override
                public void onLoadError(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, IOException error, boolean wasCanceled) {
                }

                @Override
                public void onUpstreamDiscarded(int trackType, long mediaStartTimeMs, long mediaEndTimeMs) {

                }

                @Override
                public void onDownstreamFormatChanged(int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaTimeMs) {
                }
            });

            //load position
            if (!TextUtils.isEmpty(textSource)) {
                if (textSource.equals("teatv") || textSource.equals("vivatv")) {
                    if (dataSave != null) {
                        mCurrentPos = dataSave.getCurrentPosPlay();
                    }
                }
            } else if (!TextUtils.isEmpty(id)) {
                if (databaseHelper.isRecent(id)) {
                    mCurrentPos = databaseHelper.getPlayPos(id);
                }
            }

            if (player != null) {
                boolean haveResumePosition = mCurrentPos > 0;
                // Seeking before prepare with resetPosition false makes the player start at
                // mCurrentPos. Otherwise, prepare with reset true starts from the default
                // position.
                if (haveResumePosition) {
                    player.seekTo(mCurrentPos);
                    player.prepare(mediaSource, false, true);

                } else {
                    player.prepare(mediaSource, true, true);
                }
            }
            inErrorState = false;
        }
    }

    /**
     * Skips remote URLs, because checkSub needs a local file whose folder can be listed.
     */
    private void openSubInFolder(String subtitlePath) {
        if (!TextUtils.isEmpty(subtitlePath) && !subtitlePath.startsWith("http")) {
            File sub = checkSub(subtitlePath);
            if (sub != null) {
                runSubFromFile(sub.getAbsolutePath(), "");
            }
        }
    }

    /**
     * Returns the first .srt or .vtt file in the video's folder, in listing order. It need not
     * share the video's name. It returns null when the path is empty, the file does not exist or
     * the folder has no such file.
     */
    private File checkSub(String subTitlePath) {
        File inPut = null;
        if (!TextUtils.isEmpty(subTitlePath)) {
            inPut = new File(subTitlePath);
        }
        if (inPut != null && inPut.exists()) {
            File folder = inPut.getParentFile();
            File[] files = folder.listFiles();
            for (File f : files) {
                if (f.getAbsolutePath().endsWith(".srt") || f.getAbsolutePath().endsWith(".vtt")) {
                    return f;
                }
            }
        }
        return null;
    }

    private MediaSource buildMediaSource(
            Uri uri,
            String overrideExtension,
            Handler handler,
            MediaSourceEventListener listener) {
        // play() passes the extension with its dot, so the name given to inferContentType starts
        // with two dots; the type is still taken from the name's ending, so ".m3u8" maps to HLS
        // and ".mp4" to OTHER.
        @C.ContentType int type = TextUtils.isEmpty(overrideExtension) ? Util.inferContentType(uri)
                : Util.inferContentType("." + overrideExtension);
        switch (type) {
            case C.TYPE_DASH:
                // DASH and SmoothStreaming fetch manifests through a factory without the bandwidth
                // meter and media chunks through the metered mediaDataSourceFactory. HLS and plain
                // files use the metered factory alone.
                return new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(mediaDataSourceFactory),
                        buildDataSourceFactory(false))
                        .createMediaSource(uri, handler, listener);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(mediaDataSourceFactory),
                        buildDataSourceFactory(false))
                        .createMediaSource(uri, handler, listener);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(uri, handler, listener);
            case C.TYPE_OTHER:
                return new ExtractorMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(uri, handler, listener);
            default: {
                // Any content type other than these four throws, which ends initialization with an
                // exception.
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    private DrmSessionManager<FrameworkMediaCrypto> buildDrmSessionManagerV18(
            UUID uuid, String licenseUrl, String[] keyRequestPropertiesArray, boolean multiSession)
            throws UnsupportedDrmException {
        // License requests go over HTTP without the bandwidth meter, using the activity's cookie
        // value.
        HttpMediaDrmCallback drmCallback =
                new HttpMediaDrmCallback(licenseUrl, buildHttpDataSourceFactory(false));
        if (keyRequestPropertiesArray != null) {
            // Reads name/value pairs; a trailing unpaired entry is ignored because the loop stops
            // at length − 1. For example, ["A","1","B","2"] sets two headers, and a three-entry
            // array sets only the first.
            for (int i = 0; i < keyRequestPropertiesArray.length - 1; i += 2) {
                drmCallback.setKeyRequestProperty(keyRequestPropertiesArray[i], keyRequestPropertiesArray[i + 1]);
            }
        }
        return new DefaultDrmSessionManager<>(uuid, FrameworkMediaDrm.newInstance(uuid), drmCallback, null,
                mainHandler, new DefaultDrmSessionManager.EventListener() {
            @Override
            public void onDrmKeysLoaded() {
            }

            @Override
            public void onDrmSessionManagerError(Exception e) {
            }

            @Override
            public void onDrmKeysRestored() {
            }

            @Override
            public void onDrmKeysRemoved() {
            }
        }, multiSession);
    }

    private void releasePlayer() {
        if (player != null) {
            // The play state is read before release, so the next player starts in the same
            // play/pause state.
            shouldAutoPlay = player.getPlayWhenReady();
            updateResumePosition();
            player.release();
            // Nulling the player, selector and helper makes the next initializePlayer build fresh
            // ones.
            player = null;
            trackSelector = null;
            trackSelectionHelper = null;
        }
    }

    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        // The application builds the factory; passing null leaves transfers unmetered, and mCookie
        // is handed along for requests.
        return ((LimousineApplication) getApplication()).buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null, mCookie);
    }

    private HttpDataSource.Factory buildHttpDataSourceFactory(boolean useBandwidthMeter) {
        return ((LimousineApplication) getApplication()).buildHttpDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null, mCookie);
    }

    // User controls

    private void updateButtonVisibilities() {
        // For each renderer that has track groups, makes a button labelled audio, video or text,
        // tagged with the renderer index and wired to onClick. Other renderer types keep the
        // previous label.
        if (player == null) {
            return;
        }

        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) {
            return;
        }

        int label = 0;
        for (int i = 0; i < mappedTrackInfo.length; i++) {
            TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(i);
            if (trackGroups.length != 0) {
                Button button = new Button(this);
                switch (player.getRendererType(i)) {
                    case C.TRACK_TYPE_AUDIO:
                        label = R.string.audio;
                        break;
                    case C.TRACK_TYPE_VIDEO:
                        label = R.string.video;
                        break;
                    case C.TRACK_TYPE_TEXT:
                        label = R.string.text;
                        break;
                    default:
                        break;
                }
                button.setText(label);
                button.setTag(i);
                button.setOnClickListener(this);
            }
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each branch tests the view id, so one listener serves every control button.
            if (view.getId() == R.id.imgLock) {
                // Toggles the persisted lock flag, which is read live by touch handling, onScroll
                // and showControls.
                boolean isLock = tinyDB.getBoolean("is_lock");
                imgLock.setActivated(!isLock);
                tinyDB.putBoolean("is_lock", !isLock);
            }

            if (view.getId() == R.id.vPlay) {
                if (player != null) {
                    if (player.getPlaybackState() == Player.STATE_ENDED) {
                        player.seekTo(0);
                    } else {
                        // At the end of playback, the play button restarts from 0 instead of
                        // toggling.
                        player.setPlayWhenReady(!player.getPlayWhenReady());
                    }
                }

                // The banner shows only while paused and hides again when playback resumes.
                if (player.getPlayWhenReady()) {
                    bannerAds.setVisibility(View.GONE);
                } else {
                    bannerAds.setVisibility(View.VISIBLE);
                }
                imgPlayPause.setImageResource(player.getPlayWhenReady() ? R.drawable.ic_pause_white_36dp : R.drawable.ic_play_arrow_white_36dp);
            }

            if (view.getId() == R.id.imgSubtitle) {
                requestPermissionFindSub();
            }

            // Both jump buttons act only while playing. Forward adds 10 s unless the position is
            // within 1 s of the end, in which case it seeks to the duration.
            if (view.getId() == R.id.ic_foward_10) {
                if (player != null) {
                    if (player.getPlayWhenReady()) {
                        if ((player.getCurrentPosition() + (1000)) < player.getDuration()) {
                            player.seekTo(player.getCurrentPosition() + 10000);
                        } else {
                            player.seekTo(player.getDuration());
                        }
                    }
                }
            }

            if (view.getId() == R.id.ic_rewind_10) {
                if (player != null) {
                    if (player.getPlayWhenReady()) {
                        // Rewinds 10 s, or goes to 0 when 10 s or less have played; for example,
                        // 25 000 ms goes to 15 000 ms and 7 000 ms goes to 0.
                        if ((player.getContentPosition()) > (10000)) {
                            player.seekTo(player.getCurrentPosition() - 10000);
                        } else {
                            player.seekTo(0);
                        }
                    }

                }
            }

            if (view.getId() == R.id.imgBack) {
                showBack();
            }
        }
    };

    /**
     * Pauses playback and asks before leaving. The dialog cannot be cancelled, so only YES or
     * CANCEL closes it; CANCEL resumes playback and the pause icon.
     */
    public void showBack() {
        if (vTimeSub != null) {
            if (vTimeSub.getVisibility() == View.VISIBLE) {
                vTimeSub.setVisibility(View.GONE);
            }
        }
        if (player != null) {
            if (player.getPlayWhenReady()) {
                player.setPlayWhenReady(false);
                if (imgPlayPause != null) {
                    imgPlayPause.setImageResource(R.drawable.ic_play_arrow_white_36dp);
                }
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ExitPlayer_theme);
        builder.setTitle("Exit Player");
        builder.setCancelable(false);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Calls the base class's Back handling directly, because this class's
                // onBackPressed would open this dialog again.
                PlayerActivity.super.onBackPressed();
                dialog.dismiss();

                // When neither interstitial reports ready, finish() ends the activity directly.
                if (interstitialAd != null && interstitialAd.isReady()) {
                    hifi2007RemoveAdsjava.Zero();
                } else if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    hifi2007RemoveAdsjava.Zero();
                } else {
                    finish();
                }
            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (player != null) {
                    if (!player.getPlayWhenReady()) {
                        player.setPlayWhenReady(true);
                        if (imgPlayPause != null) {
                            imgPlayPause.setImageResource(R.drawable.ic_pause_white_36dp);
                        }
                    }
                }
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // AlertDialog creates its buttons when shown, so getButton returns them only after show().
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundResource(R.drawable.search_focus);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundResource(R.drawable.search_focus);
    }

    private void showControls() {
        // imgLock visibility acts as the "controls shown" flag for onBackPressed, dispatchKeyEvent
        // and showHideControl, so it becomes visible in both branches. While locked, only the lock
        // icon appears. Either way the hide timer restarts.
        if (hideControlHandler != null && hideControlRunable != null) {
            hideControlHandler.removeCallbacks(hideControlRunable);
        }
        if (!tinyDB.getBoolean("is_lock")) {
            vTop.setVisibility(View.VISIBLE);
            vBottomTwo.setVisibility(View.VISIBLE);
            vBottomOne.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.GONE);
            imgLock.setVisibility(View.VISIBLE);
            autoHideControl();
        } else {
            vTop.setVisibility(View.GONE);
            vBottomTwo.setVisibility(View.GONE);
            vBottomOne.setVisibility(View.GONE);
            mProgress.setVisibility(View.GONE);
            imgLock.setVisibility(View.VISIBLE);
            autoHideControl();
        }
    }

    /**
     * Hides the panels and the lock icon, which marks the controls as hidden. The thin bottom
     * progress bar takes their place only when "is_show_bottom_progress" is set in TinyDB.
     */
    private void hideControls() {
        vTop.setVisibility(View.GONE);
        vBottomTwo.setVisibility(View.GONE);
        vBottomOne.setVisibility(View.GONE);
        if (tinyDB.getBoolean("is_show_bottom_progress")) {
            mProgress.setVisibility(View.VISIBLE);
        } else {
            mProgress.setVisibility(View.GONE);
        }
        imgLock.setVisibility(View.GONE);
    }

    private void showToast(int messageId) {
        showToast(getString(messageId));
    }

    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        // Only source errors are checked. The cause chain is walked to its end, so a
        // BehindLiveWindowException wrapped at any depth counts.
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    /**
     * Receives clicks from the root view and from the track buttons built in
     * updateButtonVisibilities.
     */
    @Override
    public void onClick(View view) {

    }

    // Player.EventListener implementation

    private Player.EventListener eventListener = new Player.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            // The warning toasts fire once per new track group array, and only when tracks of that
            // type exist but no renderer supports them.
            updateButtonVisibilities();
            if (trackGroups != lastSeenTrackGroupArray) {
                MappingTrackSelector.MappedTrackInfo mappedTrackInfo =
                        trackSelector.getCurrentMappedTrackInfo();
                if (mappedTrackInfo != null) {
                    if (mappedTrackInfo.getTrackTypeRendererSupport(C.TRACK_TYPE_VIDEO)
                            == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                        showToast(R.string.error_unsupported_video);
                    }
                    if (mappedTrackInfo.getTrackTypeRendererSupport(C.TRACK_TYPE_AUDIO)
                            == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                        showToast(R.string.error_unsupported_audio);
                    }
                }
                lastSeenTrackGroupArray = trackGroups;
            }
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        // Ended: shows controls, fills both bars, stops progress updates and shows the refresh
        // icon. Ready: records duration, sets the bar range to 0–100, labels the end time, starts
        // progress updates and schedules the auto-hide. Any other state shows the loading spinner.
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playbackState == Player.STATE_ENDED) {
                showControls();
                loading.setVisibility(View.GONE);
                mProgress.setProgress(100);
                sbProgress.setProgress(100);

                // Setting the position to the duration makes the next onPause save the end of the
                // media.
                mCurrentPos = duration;

                progressHandler.removeCallbacks(progressRunable);
                if (imgPlayPause != null) {
                    imgPlayPause.setImageResource(R.drawable.ic_refresh_white_24dp);
                }
            } else if (playbackState == Player.STATE_READY) {
                loading.setVisibility(View.GONE);
                if (player != null) {
                    duration = player.getDuration();
                    sbProgress.setMax(100);
                    mProgress.setMax(100);
                    tvEnd.setText(Utils.formatTime((int) duration));
                    if (imgPlayPause != null) {
                        imgPlayPause.setImageResource(R.drawable.ic_pause_white_36dp);
                    }
                    autoHideControl();
                }
                progressHandler.post(progressRunable);
            } else {
                loading.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        @Override
        public void onPlayerError(ExoPlaybackException e) {
            String errorString = null;
            // Builds a message only for decoder initialization failures: none found, a secure
            // decoder missing, or one that failed to start. Source errors show "Link not ready"
            // instead.
            if (e.type == ExoPlaybackException.TYPE_RENDERER) {
                Exception cause = e.getRendererException();
                if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                    MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                            (MediaCodecRenderer.DecoderInitializationException) cause;
                    if (decoderInitializationException.decoderName == null) {
                        if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                            errorString = getString(R.string.error_querying_decoders);
                        } else if (decoderInitializationException.secureDecoderRequired) {
                            errorString =
                                    getString(
                                            R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                        } else {
                            errorString =
                                    getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                        }
                    } else {
                        errorString =
                                getString(
                                        R.string.error_instantiating_decoder,
                                        decoderInitializationException.decoderName);
                    }
                }
            } else if (e.type == ExoPlaybackException.TYPE_SOURCE) {
                showToast("Link not ready");
            }
            if (errorString != null) {
                showToast(errorString);
            }
            inErrorState = true;
            // When playback falls behind a live stream's window, the position is cleared and
            // initializePlayer re-prepares the source on the same player, rejoining at the live
            // edge. Any other error shows the controls.
            if (isBehindLiveWindow(e)) {
                clearResumePosition();
                initializePlayer();
            } else {
                updateResumePosition();
                updateButtonVisibilities();
                showControls();
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            // Records the position only after an error, until play() prepares a source again.
            if (inErrorState) {
                updateResumePosition();
            }
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public void onSeekProcessed() {
        }
    };

    private void clearResumePosition() {
    }

    private void updateResumePosition() {
    }

    /**
     * The value lives on the enum constant itself, so it is shared by every reader of that
     * constant. Only SEEK uses it, holding the seek target in ms between the last drag or key
     * press and the commit.
     */
    private enum SwipeAction {
        CHANGE_BRIGHTNESS,
        CHANGE_VOLUMN,
        SEEK,
        NONE;

        long value;

        public long getValue() {
            return value;
        }

        public void setValue(long value) {
            this.value = value;
        }
    }

    /**
     * Null until the first drag or seek key. Set to NONE at each new drag and after the 2 s reset;
     * a non-NONE value fixes the action for the rest of a drag.
     */
    private SwipeAction mSwipeAction;

    //handle gesture
    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown lets GestureDetector keep delivering scroll and tap events
        // for this touch.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A single tap shows or hides the controls and system bars.
        toggleControlsVisibility();
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (tinyDB.getBoolean("is_lock")) {
            //lock
        } else {
            // A new gesture is recognised when its first touch differs from the stored start
            // point. Volume and brightness are then captured and the action and seek base are
            // reset.
            if ((p1X != e1.getX()) || (p1Y != e1.getY())) {
                p1X = e1.getX();
                p1Y = e1.getY();

                volumn = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // A negative window brightness means the window follows the system setting, so the
                // system value (0–255) is scaled to 0–1 instead.
                if (layoutParams.screenBrightness < 0f) {
                    brightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0) / 255f;
                } else {
                    brightness = layoutParams.screenBrightness;
                }
                mSwipeAction = SwipeAction.NONE;

                startTimeSeek = 0;
            }

            final float p1X = e1.getX(), p1Y = e1.getY(), p2X = e2.getX(), p2Y = e2.getY();

            if (mSwipeAction == SwipeAction.NONE) {
                int action = SWIPE_TO_TOP;
                // Vertical when |dx| < √3·|dy|, that is within 60° of vertical; for example, dx 50
                // and dy 40 give 50 < 69.3, so the drag counts as vertical.
                if ((Math.abs(p2X - p1X)) < (Math.sqrt(3) * (Math.abs(p2Y - p1Y)))) {
                    action = p2Y > p1Y ? SWIPE_TO_TOP : SWIPE_TO_BOTTOM;
                } else {
                    action = p2X < p1X ? SWIPE_TO_LEFT : SWIPE_TO_RIGHT;
                }

                if (action == SWIPE_TO_BOTTOM || action == SWIPE_TO_TOP) {
                    // The side is decided by where the drag started: the right half controls
                    // volume and the left half brightness.
                    if (p1X > (Utils.getWidthScreen(this) / 2)) {
                        mSwipeAction = SwipeAction.CHANGE_VOLUMN;
                        changeVolumn(p1Y, p2Y);
                    } else {
                        mSwipeAction = SwipeAction.CHANGE_BRIGHTNESS;
                        changeBrightness(p1Y, p2Y);
                    }
                } else {
                    mSwipeAction = SwipeAction.SEEK;
                    seek(p1X, p2X);
                }
            } else {
                if (mSwipeAction == SwipeAction.CHANGE_BRIGHTNESS) {
                    changeBrightness(p1Y, p2Y);
                } else if (mSwipeAction == SwipeAction.CHANGE_VOLUMN) {
                    changeVolumn(p1Y, p2Y);
                } else if (mSwipeAction == SwipeAction.SEEK) {
                    seek(p1X, p2X);
                }
            }
        }
        // Returning false leaves the event unconsumed; the touch listener already returns the
        // detector's result.
        return false;
    }

    /**
     * Cancels any pending auto-hide before toggling. When vTimeSub is set and visible, the tap
     * only closes it and hides the controls.
     */
    private void toggleControlsVisibility() {
        if (hideControlHandler != null && hideControlRunable != null) {
            hideControlHandler.removeCallbacks(hideControlRunable);
        }
        if (vTimeSub == null) {
            showHideControl();
        } else {
            if (vTimeSub.getVisibility() == View.VISIBLE) {
                vTimeSub.setVisibility(View.GONE);
                hideControls();
            } else {
                showHideControl();
            }
        }
    }

    /**
     * Uses imgLock's visibility as the current state and moves the system bars together with the
     * controls.
     */
    private void showHideControl() {
        if (imgLock == null) {
            return;
        }
        if (imgLock.getVisibility() == View.VISIBLE) {
            hideControls();
            hideStatusBarAndNavigation();
        } else {
            showControls();
            showStatusBarAndNavigation();
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    private Handler mHideAfterSwipeAction = new Handler();
    /**
     * Ends a drag or key seek: clears the action, the seek base and both press counts, and hides
     * the seek labels and the volume/brightness overlay.
     */
    private Runnable mRunnableHideAfterSwipeAction = new Runnable() {
        @Override
        public void run() {
            mSwipeAction = SwipeAction.NONE;
            startTimeSeek = 0;
            timeLeft = 0;
            timeRigh = 0;
            if (vertical_progress_bar_volumn != null) {
                vertical_progress_bar_volumn.setVisibility(View.GONE);
            }
            if (mLabelActionSwipe != null) {
                mLabelActionSwipe.setVisibility(View.GONE);
            }
            if (tvTimeSeek != null) {
                tvTimeSeek.setVisibility(View.GONE);
            }
            if (tvTimeSeekTo != null) {
                tvTimeSeekTo.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onVisibilityChange(int visibility) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Runs every second while a player exists. It shows the elapsed time and sets the bars as
     * percentages; for example, a position of 30 000 of 120 000 ms gives 25. The chain is removed
     * at STATE_ENDED or stops when the player is null at run time.
     */
    private Runnable progressRunable = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                mCurrentPos = player.getCurrentPosition();
                long bufferedPos = player.getBufferedPosition();
                String time1 = Utils.formatTime((int) mCurrentPos);
                tvStart.setText(time1);
                int progress = (int) (mCurrentPos * 1.0f / duration * 100);
                int secProgress = (int) (bufferedPos * 1.0f / duration * 100);
                sbProgress.setProgress(progress);
                mProgress.setProgress(progress);
                mProgress.setSecondaryProgress(secProgress);
                sbProgress.setSecondaryProgress(secProgress);
                if (progressHandler != null) {
                    progressHandler.postDelayed(this, 1000);
                }
            }
        }
    };

    private Runnable hideControlRunable = new Runnable() {
        @Override
        public void run() {
            hideControls();
            hideStatusBarAndNavigation();
        }
    };

    public int currentEpisode = 0;

    /**
     * Parses a local subtitle file on a background thread. It detects the charset when none is
     * given and restarts caption polling on subtitleHander's thread. Any exception is only logged,
     * so a failed parse shows nothing.
     */
    public class SubtitleAsyncTask extends AsyncTask<Void, Void, Void> {
        private String subtitleURL;
        private String encoding;

        public SubtitleAsyncTask(String url, String encoding) {
            this.subtitleURL = url;
            this.encoding = encoding;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (!TextUtils.isEmpty(subtitleURL))
                try {
                    // subtitleURL holds a local file path here; it is turned into a file URL so it
                    // can be opened as a stream.
                    URL url = new File(subtitleURL).toURI().toURL();
                    if (TextUtils.isEmpty(encoding))
                        encoding = Utils.getEncodingCharset(url);
                    FormatSRT formatSRT = new FormatSRT();
                    subtitleTimedText = formatSRT.parseFile("", url.openStream(), encoding);
                    // Removing before posting keeps a single polling chain, however many subtitle
                    // loads happen.
                    subtitleHander.removeCallbacks(runSub);
                    subtitleHander.post(runSub);
                } catch (Exception ex) {
                    Log.e(this.getClass().getName(), ex.getMessage(), ex);
                }
            return null;
        }
    }

    /**
     * Every 100 ms, while the player is ready, shows the matching caption or a toast when no
     * captions were parsed. It re-posts itself unconditionally, so only removeCallbacks on
     * subtitleHander stops it.
     */
    Runnable runSub = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                if (player.getPlaybackState() == Player.STATE_READY) {
                    if (hasSubtitles()) {
                        showSubtitles();
                    } else {
                        Toast.makeText(getApplicationContext(), "Invalid or Missing Subtitle. Subtitle playback disabled.", Toast.LENGTH_LONG).show();
                    }
                }
            }
            subtitleHander.postDelayed(this, SUBTITLE_DISPLAY_CHECK);
        }
    };

    /**
     * 0 means no seek base has been captured; drags, key presses and the reset runnable all set or
     * clear it.
     */
    public long startTimeSeek = 0;
    public String year = "";
    /**
     * Created when the activity is constructed, on the main thread, so runnables posted from the
     * background subtitle task run on the UI thread.
     */
    public Handler subtitleHander = new Handler();

    /**
     * Callback from showDialogLanguage carrying the display name of the chosen language.
     */
    public interface OnChooseItem {
        void onChooseLanguage(String choose);
    }

    interface CallBackGetsub {
        void getSubProgress();

        void getSubSuccess(ArrayList<Subtitles> sub);
    }

    /**
     * Downloads the chosen subtitle archive in the background. For OpenSubtitles links it first
     * sends an XML-RPC LogOut with the stored token and ignores the result. The file is saved
     * under one fixed name in the Download folder, overwriting the previous download. It returns
     * that path, or null on any failure.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        private String encoding;

        public DownloadFileFromURL(String encoding) {
            this.encoding = encoding;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {
            if (f_url[0].contains("opensubtitles") == true) {
                XmlRpcClientConfigImpl config = new XmlRpcClientConfigImpl();
                try {
                    config.setServerURL(new URL("http://api.opensubtitles.org/xml-rpc"));
                    XmlRpcClient client = new XmlRpcClient();
                    client.setConfig(config);
                    Map map = (Map) client.execute("LogOut", new Object[]{tinyDB.getString("token_opensubtitles")});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                File folder = new File(Environment.getExternalStorageDirectory().toString() + "/Download");
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                InputStream input = new BufferedInputStream(conection.getInputStream());
                BufferedOutputStream output = new BufferedOutputStream(
                        new FileOutputStream(new File(folder.getAbsolutePath(), "download_tplayer_file").getAbsolutePath()));
                // Copies in 1 KB chunks; the finally block closes both streams even when the copy
                // throws.
                byte data[] = new byte[1024];
                int count = 0;
                try {
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }
                    output.flush();
                } finally {
                    output.close();
                    input.close();
                }
                return Environment.getExternalStorageDirectory().toString() + "/Download/download_tplayer_file";
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(final String file_url) {
            // On success the archive is unzipped into the Download folder. The unzipped path
            // replaces urlSubUnzip and is parsed with the encoding from the search result. A null
            // result or unzip failure shows an error toast.
            super.onPostExecute(file_url);
            String out = Environment.getExternalStorageDirectory() + "/Download";
            if (!TextUtils.isEmpty(file_url)) {
                new UnzipTask(urlSubUnzip, new UnzipGZcallback() {
                    @Override
                    public void unzipGZSuccess(String path) {
                        Toast.makeText(getApplicationContext(), "Download sub success!", Toast.LENGTH_SHORT).show();
                        urlSubUnzip = path;
                        SubtitleAsyncTask subtitleTask = new SubtitleAsyncTask(urlSubUnzip, encoding);
                        subtitleTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }

                    @Override
                    public void unzipError() {
                        Toast.makeText(getApplicationContext(), "Download sub error!", Toast.LENGTH_SHORT).show();
                    }
                }).execute(file_url, out);
            } else {
                Toast.makeText(getApplicationContext(), "Download sub error!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
