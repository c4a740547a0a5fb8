/*
 * Shows one season's episodes and turns a tapped episode into play, download or copy actions.
 * onCreate reads the season number, season name and episode list from the launching intent, then
 * asks the repository for that season and, on success, binds the intent's list to the recycler. A
 * tap stores the episode's title and link in fields. Links naming a file type go straight to a
 * four-option dialog. Other links are resolved by LowCostVideo, whose finish listener is
 * registered once in onCreate, then pass through done to a five-option dialog. Play goes to the
 * external package or the in-app PlayerActivity, using preferences read once in onCreate.
 */
package apps.devpa.sofatv.TV_Shows;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apps.devpa.sofatv.CheckInternet;
import apps.devpa.sofatv.ExoPlayer.PlayerActivity;
import apps.devpa.sofatv.R;

import com.htetznaing.lowcostvideo.LowCostVideo;
import com.htetznaing.lowcostvideo.Model.XModel;

import java.util.ArrayList;
import java.util.List;

public class EpisodesList extends AppCompatActivity {

    RecyclerView episodeslist;
    EpisodesAdapter episodesAdapter;
    EpisodesRecyclerAdapter episodesRecyclerAdapter;
    /**
     * Replaced in onCreate by the intent's EPISODES extra, which is null if that extra is absent;
     * the adapter then reports zero rows.
     */
    ArrayList<Episodes> episodesArrayList = new ArrayList<>();
    private MoviesRepository_TV moviesRepository;
    public static final String TITLE = "Title";
    public static final String VIDEO_URL = "Video";
    public static final String MOVIE_ID = "movie_id";
    /**
     * Intent extra keys read by onCreate: EPISODES holds a serializable ArrayList of Episodes,
     * SEASON an int and SEASON_NAME the activity title.
     */
    public static final String EPISODES = "episodes";
    public static final String SEASON = "season";
    public static final String SEASON_NAME = "season_name";
    private int season_number;
    String seasonName;
    /**
     * One resolver per activity; its completion listener is set in xgetterfinish and receives the
     * result of every find call made by letGo.
     */
    LowCostVideo XGetter;
    /**
     * Shown by letGo while a link is being resolved and dismissed first thing in both the
     * completed and error paths of the resolver listener.
     */
    ProgressDialog progressDialogmov;
    SharedPreferences playerPref;
    SharedPreferences.Editor playerEditor;
    /**
     * Holds the model last passed to downloadFile, including when the permission check stops that
     * download.
     */
    XModel current_Xmodel = null;
    /**
     * Play hands the link to the external package only when this and externalPlayer are both true;
     * otherwise PlayerActivity is used.
     */
    private boolean isSofaPlayerInstalled;
    private boolean externalPlayer;
    /**
     * Static, so every instance shares it; set on each episode tap and read by the Play options of
     * alertdialog2.
     */
    public static String titles;
    private String videos;
    private int episode_number;
    private int tvId;
    String tvname;
    /**
     * Built on each tap, e.g. season 2 episode 5 of a show titled "X" gives "X Season 2 Episode
     * 5".
     */
    String subsearch;
    /**
     * The last link handed to letGo for resolving.
     */
    String org;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.episodes_layout);
        episodeslist = findViewById(R.id.episodeList);
        moviesRepository = MoviesRepository_TV.getInstance();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Cancelable, so the back key can hide it while a link is still resolving.
        progressDialogmov = new ProgressDialog(this, R.style.ProgressDialog);
        progressDialogmov.setTitle("Please Wait");
        progressDialogmov.setMessage("Loading");
        progressDialogmov.setCancelable(true);
        XGetter = new LowCostVideo(this);
        // The listener must be in place before any tap can call letGo, or resolved links would
        // have nowhere to go.
        xgetterfinish();
        // Its completion listener is empty, so a finished download causes nothing further on this
        // screen.
        Downloader = new DownloaderTV(this);
        Downloader.OnDownloadFinishedListerner(new DownloaderTV.OnDownloadFinished() {

            @Override
            public void onCompleted(String dFile) {
            }

        });
        // Read once here, so a change to "externalplayer" made while this screen is open takes
        // effect only when the activity is created again.
        playerPref = getSharedPreferences("Player", MODE_PRIVATE);
        externalPlayer = playerPref.getBoolean("externalplayer", false);
        isSofaPlayerInstalled = appInstalledOrNot("apps.devpa.sofaplayer");


        // The default is the field's own value, which is 0 on a fresh activity, so a missing
        // SEASON extra means season 0.
        season_number = getIntent().getIntExtra(SEASON, season_number);
        seasonName = getIntent().getStringExtra(SEASON_NAME);
        episodesArrayList = (ArrayList<Episodes>) getIntent().getSerializableExtra(EPISODES);
        setTitle(seasonName);
        // The recycler is built only in onSuccess; onError does nothing, so on failure the screen
        // stays empty.
        moviesRepository.episodes(TVShowActivity.tvId,season_number,new OnGetEpisodeCallBack() {
            @Override
            public void onSuccess(ArrayList<Episodes> episodes) {
                // The adapter receives the list from the intent, and each row's tap runs the
                // listener below with that row's episode.
                episodesRecyclerAdapter = new EpisodesRecyclerAdapter(episodesArrayList, EpisodesList.this,new OnGetEpisodesClickCallBack() {
                    @Override
                    public void onClick(Episodes episodes) {
                        titles = episodes.getName();
                        videos = episodes.getVideo();
                        episode_number = episodes.getEpisode_number();


                        // Uses the static show title from TVShowActivity and the season and
                        // episode numbers as they stand at tap time.
                        subsearch = TVShowActivity.title +" Season " + season_number + " Episode " + episode_number;

                        // Direct file links are offered as-is; anything else is resolved first
                        if (videos.contains(".mkv") || videos.contains(".mp4") || videos.contains(".m3u")) {
                            // contains is a substring test, so a link such as ".../index.m3u8?x=1"
                            // also matches ".m3u" and takes this branch.
                            alertdialogdirectlink(videos, titles);
                        } else {
                            // Resolution is asynchronous: letGo starts it and the answer arrives
                            // later in the listener set by xgetterfinish.
                            letGo(videos);
                        }

                    }

                });
                episodeslist.setAdapter(episodesRecyclerAdapter);
                // Vertical list, with a divider drawn from line_shape between rows.
                episodeslist.setLayoutManager(new LinearLayoutManager(EpisodesList.this));
                Context context = episodeslist.getContext();
                DividerItemDecoration dividerLiner = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                dividerLiner.setDrawable(ContextCompat.getDrawable(EpisodesList.this, R.drawable.line_shape));
                episodeslist.addItemDecoration(dividerLiner);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Labels are built in list order from each model's quality, so the tapped index maps back to
     * the same model; with three models, tapping the second row calls done(list.get(1)). OK only
     * closes the dialog.
     */
    private void multipleQualityDialog(final ArrayList<XModel> list) {
        CharSequence[] links = new CharSequence[list.size()];
        for (int i = 0; i < list.size(); i++) links[i] = list.get(i).getQuality();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.Dialog_Dark)
                .setTitle("Select Quality!")
                .setItems(links, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        done(list.get(which));
                    }
                })
                .setPositiveButton("OK",null);

        final AlertDialog alert = alertDialog.create();
        alert.show();
        // The list view is fetched after show so the selector drawable can be applied to highlight
        // the focused row.
        ListView mListView = alert.getListView();
        mListView.setSelector(
                R.drawable.search_focus);

    }

    /**
     * A null model or a model without a URL is dropped silently; otherwise the five-option dialog
     * opens.
     */
    private void done(final XModel xModel) {

        if (xModel != null && xModel.getUrl() != null)
            alertdialog2(xModel);

    }

    /**
     * Both paths hide the progress dialog first. With several qualities a non-null list opens the
     * quality picker and a null list ends in done(null), which shows nothing; with one quality the
     * first element goes to done.
     */
    private void xgetterfinish() {
        XGetter.onFinish(new LowCostVideo.OnTaskCompleted() {
            @Override
            public void onTaskCompleted(ArrayList<XModel> response, boolean multipleQuality) {
                progressDialogmov.dismiss();
                if (multipleQuality) {
                    if (response != null) {
                        for (XModel model : response) {
                            model.getUrl();
                            model.getCookie();
                        }
                        multipleQualityDialog(response);
                    } else {

                        done(null);
                    }
                } else {

                    response.get(0).getUrl();
                    done(response.get(0));

                }
            }

            @Override
            public void onError() {
                // On error the user sees the progress dialog close with no other message, since
                // done ignores null.
                progressDialogmov.dismiss();
                done(null);
            }
        });

    }

    /**
     * Without a connection checkInternet shows a toast and neither the progress dialog nor the
     * resolver is started; org is still updated.
     */
    private void letGo(String url) {
        org=url;
        if (checkInternet()) {
            progressDialogmov.show();
            XGetter.find(url);
        }

    }

    /**
     * Returns true when CheckInternet reports a connection; on false it also shows a toast, so
     * callers need no message of their own.
     */
    public boolean checkInternet() {
        CheckInternet checkInternet = new CheckInternet(this);
        if (checkInternet.isInternetOn()) {
            return true;
        } else {
            Toast.makeText(this, "No internet connection!", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    DownloaderTV Downloader;

    /**
     * When write access is missing it asks for it with request code 1000 and returns false right
     * away, so the calling download attempt does nothing this time.
     */
    private boolean checkPermissions() {
        int writeExternalPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (writeExternalPermission != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1000);
            return false;
        }
        return true;
    }

    /**
     * Starts DownloaderTV only when checkPermissions returns true.
     */
    private void downloadFile(XModel xModel) {
        current_Xmodel = xModel;
        if (checkPermissions()) {
            Downloader.download(current_Xmodel);
        }
    }

    private void alertdialog2(final XModel xModel) {
        // onClick below matches on these indices, so reordering this array changes which action
        // each row runs.
        final CharSequence[] items = {"Play", "Play With...", "Download", "Download with ADM", "Copy to Clipboard"};
        AlertDialog.Builder alertadd = new AlertDialog.Builder(this, R.style.Dialog_Dark);
        alertadd.setTitle("Select Options");
        alertadd.setItems(items, new
                DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            if (externalPlayer && isSofaPlayerInstalled) {
                                if (externalPlayer && isSofaPlayerInstalled) {
                                    // Sends the resolved URL as video/mp4 with the episode title
                                    // under the extra "name"; callPackageName ignores the case
                                    // where that package has no matching activity.
                                    callPackageName(EpisodesList.this, "apps.devpa.sofaplayer", "video/mp4", xModel.getUrl(), titles);
                                }

                            } else {
                                // The in-app player reads the link from "path" and the title from
                                // "titlemovie".
                                Intent intent = new Intent(getApplicationContext(), PlayerActivity.class);
                                intent.putExtra("path", xModel.getUrl());
                                intent.putExtra("titlemovie", titles);
                                startActivity(intent);

                            }

                            dialog.dismiss();
                        } else if (which == 1) {
                            // Implicit view intent typed video/mp4, so Android picks or asks for
                            // any app that plays that type.
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setDataAndType(Uri.parse(xModel.getUrl()), "video/mp4");
                            startActivity(i);

                            dialog.dismiss();
                        } else if (which == 2) {

                            downloadFile(xModel);
                            dialog.dismiss();
                        } else if (which == 3) {
                            downloadWithADM(xModel);
                            dialog.dismiss();
                        } else if (which == 4) {
                            // Copies the resolved URL and shows "Copied" only when the clipboard
                            // then reports text.
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            clipboard.setText(xModel.getUrl());
                            if (clipboard.hasText()) {
                                Toast.makeText(EpisodesList.this, "Copied", Toast.LENGTH_SHORT).show();
                            }

                        }

                    }
                });
        AlertDialog dialog = alertadd.create();
        dialog.show();
        ListView mListView = dialog.getListView();
        mListView.setSelector(
                R.drawable.search_focus);

    }

    /**
     * Same layout as alertdialog2 but with no ADM entry, so here index 2 is Download and index 3
     * is Copy.
     */
    private void alertdialogdirectlink(final String url, String title) {
        final CharSequence[] items = {"Play", "Play With...", "Download", "Copy to Clipboard"};
        AlertDialog.Builder alertadd = new AlertDialog.Builder(this, R.style.Dialog_Dark);
        alertadd.setTitle("Select Options");
        alertadd.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    if (externalPlayer && isSofaPlayerInstalled) {
                        if (externalPlayer && isSofaPlayerInstalled) {
                            callPackageName(EpisodesList.this, "apps.devpa.sofaplayer", "video/mp4", url, title);
                        }

                    } else {
                        Intent intent = new Intent(getApplicationContext(), PlayerActivity.class);
                        intent.putExtra("path", url);
                        intent.putExtra("titlemovie", title);
                        startActivity(intent);

                    }
                    dialog.dismiss();
                } else if (which == 1) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setDataAndType(Uri.parse(url), "video/mp4");
                    startActivity(i);

                    dialog.dismiss();

                } else if (which == 2) {
                    // Hand the link to whatever app handles it for downloading
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // No MIME type is set, so the handler is chosen from the URL alone, typically
                    // a browser for http links.
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } else if (which == 3) {

                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    clipboard.setText(url);

                    if (clipboard.hasText()) {
                        Toast.makeText(EpisodesList.this, "Copied", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        AlertDialog dialog = alertadd.create();
        dialog.show();
        ListView mListView = dialog.getListView();
        mListView.setSelector(
                R.drawable.search_focus);


    }

    /**
     * Targets one package explicitly; if it has no activity for this data and type, the
     * ActivityNotFoundException is caught and nothing happens.
     */
    public static void callPackageName(Context context, String packageName, String mimeType,
                                       String uri, String name) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(uri), mimeType);
            intent.setPackage(packageName);
            intent.putExtra("name", name);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * When none of the three ADM packages is installed, it opens the store page, trying the
     * market: scheme first and the web page if no app handles that.
     */
    public void downloadWithADM(XModel video) {
        String ADMpackageName = "com.dv.adm";
        boolean isADMinstalled = appInstalledOrNot(ADMpackageName);
        boolean isADMPROinstalled = appInstalledOrNot("com.dv.adm.pay");
        boolean isADMOldinstalled = appInstalledOrNot("com.dv.adm.old");

        if (!isADMinstalled && !isADMPROinstalled && !isADMOldinstalled) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ADMpackageName));
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ADMpackageName));
                startActivity(i);
            }
        } else {
            // Precedence is com.dv.adm.pay, then com.dv.adm, then com.dv.adm.old; e.g. with the
            // plain and old packages installed, the plain one is used.
            if (isADMPROinstalled) {
                ADMpackageName = "com.dv.adm.pay";
            } else if (!isADMinstalled) {
                ADMpackageName = "com.dv.adm.old";
            }

            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // Always typed as an HLS playlist, whatever format the link actually has.
                i.setDataAndType(Uri.parse(video.getUrl()), "application/x-mpegURL");
                i.setPackage(ADMpackageName);
                // The same cookie goes under four key spellings, so a receiver reading any one of
                // these names finds it.
                if (video.getCookie() != null) {
                    i.putExtra("Cookie", video.getCookie());
                    i.putExtra("Cookies", video.getCookie());
                    i.putExtra("cookie", video.getCookie());
                    i.putExtra("cookies", video.getCookie());
                }
                startActivity(i);
            } catch (Exception e) {
            }
        }
    }

    /**
     * True only if the package manager knows the package.
     */
    public boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            // Called only for its exception; the returned package info is not kept.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts exactly like the back key.
        onBackPressed();
        return true;
    }
}
