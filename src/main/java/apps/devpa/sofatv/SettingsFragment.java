/*
 * Builds the app's settings screen from a preference XML resource and gives each entry a click
 * action: showing dialogs, opening web or store pages, running the update checker, and editing
 * subtitle and player choices. Subtitle language, size and color are saved in a "Subtitle"
 * shared-preferences file and copied into TinyDB keys, while the player choice is kept in a
 * "Player" file under "externalplayer". If the user picks the external player and its package is
 * missing, the user is sent to the store; with no store present, the APK is downloaded into the
 * public Downloads folder on an AsyncTask and the system installer is started on it. onCreate must
 * run first, because it sets the preference references, the file path and the install checks that
 * every listener reads.
 */
package apps.devpa.sofatv;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import apps.devpa.sofatv.ExoPlayer.PlayerActivity;
import apps.devpa.sofatv.ExoPlayer.adapter.StringAdapter;
import apps.devpa.sofatv.ExoPlayer.utils.TinyDB;
import apps.devpa.sofatv.app_updater.AppUpdater;

import com.afollestad.materialdialogs.MaterialDialog;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import de.cketti.library.changelog.ChangeLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingsFragment  extends PreferenceFragment{

    /**
     * Preference handles looked up by key in onCreate; every listener uses them directly, so they
     * must be found before any click arrives.
     */
    Preference about,website,donate,subcolor,sublanguage,subsize,faq,telegram,changelog,update;
    /**
     * Static, so it is shared by all instances and holds whichever preference the most recent
     * onCreate found.
     */
    public static Preference player;
    /**
     * Handle for the "Subtitle" preferences file; a new editor is taken from it before each write.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    /**
     * Handle for the "Player" preferences file, which holds the single boolean "externalplayer".
     */
    SharedPreferences playerPref;
    SharedPreferences.Editor playerEditor;

    private int subtitlesize;
    private String sublang;
    /**
     * Refilled with the values 14 to 30 each time the size dialog opens; TinyDB stores an index
     * into this list as "index_sub_size", not the size itself.
     */
    private ArrayList<Integer> subsizes;
    private IntegerAdapter integerAdapter;
    /**
     * Current subtitle color, read from the "Color" key (white when unset) and updated by the
     * picker.
     */
    private int colordefault;
    /**
     * In-memory copy of the "externalplayer" flag, which the player dialog checks before writing.
     */
    private boolean externalPlayer;
    private MaterialDialog dialogLanguae,dialogChangeSubtitleSize;
    private ProgressDialog pDialog;
    /**
     * Full path of the APK in the public Downloads folder; the download writes to this path and
     * the install intent reads it through file.
     */
    private String destination;
    String fileName;
    private TinyDB tinyDB;
    private LayoutInflater layoutInflater;
    /**
     * Result of deleting an older APK; deleteAndInstall checks it to decide whether to download
     * again.
     */
    boolean isDeleted;
    File file;

    /**
     * Computed only once in onCreate, so installing the player while this fragment is alive does
     * not change it.
     */
    private boolean isSofaPlayerInstalled;
    /**
     * The two store package names that googlePlayStoreInstalled matches against.
     */
    private static final String GooglePlayStorePackageNameOld = "com.google.market";
    private static final String GooglePlayStorePackageNameNew = "com.android.vending";
    boolean playsotrecheck;
    /**
     * Source of the APK download, used by both install paths.
     */
    String sofaPlayerLink;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The preference XML must be inflated before the findPreference calls below, or they
        // return null.
        addPreferencesFromResource(R.xml.preferences);
        tinyDB = new TinyDB(getActivity());
        layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        destination = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";
        fileName = "SofaPlayer.apk";
        destination += fileName;
        Uri.parse("file://" + destination);
        file = new File(destination);
        sofaPlayerLink = "https://downloads.example/sofa-tv/SofaPlayer1_2.apk";
        faq = findPreference("faq");
        changelog = findPreference("changelog");
        update = findPreference("update");
        about = findPreference("about");
        telegram = findPreference("telegram");
        website = findPreference("website");
        donate = findPreference("donate");
        sublanguage = findPreference("language");
        subcolor = findPreference("subcolor");
        subsize = findPreference("subsize");
        player = findPreference("player");

        subsizes = new ArrayList<>();

        // Both checks run once here, and the player dialog reads their stored results later.
        isSofaPlayerInstalled = appInstalledOrNot("apps.devpa.sofaplayer");
        playsotrecheck = googlePlayStoreInstalled(getActivity());

        pref = getActivity().getSharedPreferences("Subtitle", Context.MODE_PRIVATE);
        playerPref = getActivity().getSharedPreferences("Player",Context.MODE_PRIVATE);
        // Defaults when nothing is stored: built-in player, 21sp size, "English" language.
        externalPlayer = playerPref.getBoolean("externalplayer",false);
        colordefault = pref.getInt("Color",Color.WHITE);
        subtitlesize = pref.getInt("Size",21);
        sublang = pref.getString("Language","English");

        // The summary shows the stored size with a unit, e.g. a stored 21 appears as "21sp".
        subsize.setSummary(subtitlesize + "sp");
        sublanguage.setSummary(sublang);

        // The summary reflects the stored flag: false shows the built-in player, true shows the
        // external one.
        if(!externalPlayer) {
            player.setSummary("Built in");
        } else if(externalPlayer) {
            player.setSummary("Sofa Player");
        }

        faq.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                FaqDialog faqdialog = new FaqDialog(getActivity());
                faqdialog.setCancelable(true);
                faqdialog.show();
                // The window is changed after show(), so the dialog spans the full width and its
                // height follows its content.
                Window window = faqdialog.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Returning false tells the framework the click was not fully handled here, so
                // default preference handling still runs.
                return false;
            }
        });

        changelog.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                new ChangeLog(getActivity());
                // getFullLogDialog shows every change-log entry, styled by the dark subclass
                // below.
                new DarkThemeChangeLog(getActivity()).getFullLogDialog().show();
                return false;
            }
        });

        update.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                // If the system property "sofatv.update.url" is set, it replaces the built-in
                // update-check URL.
                new AppUpdater(getActivity(),System.getProperty("sofatv.update.url", "https://downloads.example/sofa-tv/sofatvupdatecheck.json"))
                        .check(true);
                return false;
            }
        });

        about.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                InfoDialog infoDialog = new InfoDialog(getActivity());
                infoDialog.setCancelable(true);
                infoDialog.show();
                Window window = infoDialog.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                return false;
            }
        });

        website.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent =new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://website.example/sofatv"));
                startActivity(intent);
                return false;
            }
        });
        donate.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent =new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.paypal.me/exampledonations"));
                startActivity(intent);
                return false;
            }
        });

        sublanguage.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                // This callback runs after a row is picked in showDialogLanguage, which has
                // already written the TinyDB codes; here the language name is saved under
                // "Language" and shown as the summary.
                showDialogLanguage(new PlayerActivity.OnChooseItem() {
                    @Override
                    public void onChooseLanguage(String s) {

                        sublang = s;
                        editor = pref.edit();
                        editor.putString("Language",sublang);
                        editor.apply();
                        sublanguage.setSummary(sublang);
                    }
                });
                return false;
            }
        });
        subsize.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                showDialogSubtitleSize();
                return false;
            }
        });

        subcolor.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                showDialogSubtitleColor();
                return false;
            }
        });

        player.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                // The order matters, because the dialog reports the index: 0 means built-in and 1
                // means the external player.
                final String[] items = {
                        "Built in",
                        "Sofa Player"
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.Dialog_Dark);
                builder.setTitle("Select Options");
                // Set the list of items to a dialog
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {
                            case 0:
                                // The choice is written only when it changes from external to
                                // built-in; picking built-in again does nothing.
                                if(externalPlayer) {
                                    player.setSummary("Built in");
                                    externalPlayer = false;
                                    playerEditor = playerPref.edit();
                                    playerEditor.putBoolean("externalplayer",externalPlayer);
                                    // commit writes synchronously, unlike the apply calls used for
                                    // subtitle settings.
                                    playerEditor.commit();
                                }
                                break;
                            case 1:
                                // Sofa Player missing: open the store if present, otherwise download the APK
                                if(!isSofaPlayerInstalled) {
                                    if(playsotrecheck) {
                                        try {
                                            // The market URI opens the store app; if no activity
                                            // handles it, the catch opens the same listing in a
                                            // browser.
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=apps.devpa.sofaplayer")));
                                        } catch (android.content.ActivityNotFoundException anfe) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=apps.devpa.sofaplayer")));
                                        }
                                    } else if(!playsotrecheck) {
                                        // With no store present, the APK is downloaded and
                                        // installed directly.
                                        sofaplayerinstall();
                                    }

                                }

                                // Uses the install state from onCreate, so this stays false right
                                // after an install started from this dialog.
                                if(isSofaPlayerInstalled) {
                                    player.setSummary("Sofa Player");
                                    externalPlayer = true;
                                    playerEditor = playerPref.edit();
                                    playerEditor.putBoolean("externalplayer",externalPlayer);
                                    playerEditor.commit();
                                }

                                // The external choice is saved as true whether or not the package
                                // was found; only the summary update above depends on the install.
                                externalPlayer = true;
                                playerEditor = playerPref.edit();
                                playerEditor.putBoolean("externalplayer",externalPlayer);
                                playerEditor.commit();
                                break;
                            default:
                                break;
                        }
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();

                return false;
            }
        });
        telegram.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent =new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel"));
                startActivity(intent);
                return false;
            }
        });
    }

    /**
     * The three string arrays are parallel, so a list position selects the name, the alpha-2 code
     * and the alpha-3 code together; the resources must keep the same length and order. The title
     * shows the name last stored under TinyDB "country_code", or "english".
     */
    public void showDialogLanguage(final PlayerActivity.OnChooseItem onChooseItem) {
        final ArrayList<String> languages = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.language)));
        final ArrayList<String> languagesCode = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.language_code_alpha2)));
        final ArrayList<String> languagesCodeAlpha = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.language_code_alpha3)));
        String defaultLanguage = tinyDB.getStringDefaultValue("country_code", "english");
        final View view = layoutInflater.inflate(R.layout.recyclerview_layout, null);
        final TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setVisibility(View.GONE);
        final ListView listView = (ListView) view.findViewById(R.id.rcList);
        StringAdapter stringAdapter = new StringAdapter(languages, getActivity());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses first, then stores the name and both codes for the same position
                // before notifying the caller.
                dialogLanguae.dismiss();
                tinyDB.putString("country_code", languages.get(position));
                tinyDB.putString("country_code_alpha2", languagesCode.get(position));
                tinyDB.putString("country_code_alpha3", languagesCodeAlpha.get(position));
                onChooseItem.onChooseLanguage(languages.get(position));
            }
        });
        listView.setAdapter(stringAdapter);
        dialogLanguae = new MaterialDialog.Builder(getActivity())
                .title("Default: " + defaultLanguage)
                .customView(view, true)
                .backgroundColor(getResources().getColor(R.color.colorPrimary))
                .titleColor(getResources().getColor(R.color.white))
                .build();
        if (!dialogLanguae.isShowing()) {
            dialogLanguae.show();
        }
    }

    /**
     * Every selection on the wheel is saved at once to "Color" and TinyDB "color_sub", so cancel
     * does not undo a color already picked; the ok button only updates the field.
     */
    private void showDialogSubtitleColor() {
        ColorPickerDialogBuilder
                .with(getActivity(),R.style.Dialog_Dark)
                .setTitle("Choose color")
                .initialColor(colordefault)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)

                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                        colordefault = selectedColor;
                        editor = pref.edit();
                        editor.putInt("Color",colordefault);
                        editor.apply();
                        tinyDB.putInt("color_sub", selectedColor);

                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        colordefault = selectedColor;
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    private void showDialogSubtitleSize() {
        // Cleared first so reopening the dialog does not append a second run of sizes.
        subsizes.clear();
        // Seventeen sizes in steps of one; index 7 is 21sp, which matches the default size read in
        // onCreate and the default index used below.
        subsizes.add(14);
        subsizes.add(15);
        subsizes.add(16);
        subsizes.add(17);
        subsizes.add(18);
        subsizes.add(19);
        subsizes.add(20);
        subsizes.add(21);
        subsizes.add(22);
        subsizes.add(23);
        subsizes.add(24);
        subsizes.add(25);
        subsizes.add(26);
        subsizes.add(27);
        subsizes.add(28);
        subsizes.add(29);
        subsizes.add(30);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_option, null);
        ListView listView = (ListView) view.findViewById(R.id.rcOption);
        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        tvTitle.setText("Change subtitle size");
        integerAdapter = new IntegerAdapter(subsizes, getActivity());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(dialogChangeSubtitleSize!=null){
                    dialogChangeSubtitleSize.dismiss();
                }

                // A tap on the row already stored is ignored. For example, with nothing stored,
                // picking 21sp gives position 7, which equals the default 7, so nothing is
                // written.
                if (position != tinyDB.getInt("index_sub_size", 7)) {
                    subsize.setSummary(subsizes.get(position) + "sp");
                    editor = pref.edit();
                    editor.putInt("Size",subsizes.get(position));
                    editor.apply();
                    tinyDB.putInt("index_sub_size", position);
                    // Moves the highlighted row in the adapter and redraws it to match the new
                    // choice.
                    integerAdapter.setPosSelect(position);
                    integerAdapter.notifyDataSetChanged();
                }
            }
        });
        // Marks the stored row, or index 7, as selected before the adapter is attached.
        integerAdapter.setPosSelect(tinyDB.getInt("index_sub_size", 7));
        listView.setAdapter(integerAdapter);
        // Both fonts are loaded from assets using file names held in string resources.
        dialogChangeSubtitleSize = new MaterialDialog.Builder(getActivity())
                .typeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.roboto_regular_bold)),
                        Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.roboto_regular)))
                .customView(view, false)
                .show();
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, so reaching the next line
     * means it is installed.
     */
    public boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getActivity().getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
    /**
     * Scans the installed package list and returns true on the first package whose name matches
     * either store name, false if none match.
     */
    public static boolean googlePlayStoreInstalled(Activity activity) {

        List<PackageInfo> packages = activity.getApplication().getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);

        for (PackageInfo packageInfo : packages) {
            if ( packageInfo.packageName.equals(GooglePlayStorePackageNameOld)
                    || packageInfo.packageName.equals(GooglePlayStorePackageNameNew) ) {
                return true;
            }
        }
        return false;
    }
    /**
     * If permission is missing, a request is raised and this returns without downloading, so the
     * user must choose the option again after granting. An existing APK is deleted before
     * downloading again.
     */
    private void sofaplayerinstall() {
        if (!isStoragePermissionGranted()) {
            return;
        }
        if (file.exists()) {
            isDeleted = file.delete();
            deleteAndInstall();
        } else {
            firstTimeInstall();
        }

    }

    /**
     * On API 23 and above, a missing grant triggers a runtime request with code 1 whose answer is
     * not awaited here; below 23 the manifest grant is enough.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (getActivity().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }
    private void firstTimeInstall() {
        Log.d("May be 1st Update:","OR deleted from folder");
        new DownloadFileFromURL().execute(sofaPlayerLink);
    }
    /**
     * A download starts only if the old file was removed; otherwise an error toast is shown.
     */
    private void deleteAndInstall() {
        if (isDeleted) {
            Log.d("Deleted Existance file:",String.valueOf(isDeleted));
            //download and INSTALL
            new DownloadFileFromURL().execute(sofaPlayerLink);
        } else {
            Log.d("NOT DELETED:",String.valueOf(isDeleted));
            Toast.makeText(getActivity(),"Error in Updating...Please try Later", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * An inner class, so it reads the fragment's destination and file and calls getActivity.
     * doInBackground returns the URL on success or null on any exception, and onPostExecute uses
     * that result to choose between an error toast and the installer.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Toast.makeText(getActivity(),"Starting Download, please wait some seconds",Toast.LENGTH_SHORT).show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                // Only the first argument is downloaded.
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                // This connection only supplies the content length; the bytes come from a second
                // stream opened by url.openStream().
                connection.connect();
                // this will be useful so that you can show a typical 0-100% progress bar
                int lenghtOfFile = connection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(),
                        8192);

                OutputStream output = new FileOutputStream(destination);

                byte data[] = new byte[1024];

                long total = 0;

                try {
                    // Copies in chunks of up to 1024 bytes; the percent published is
                    // total*100/length, e.g. 512000 of 1024000 bytes gives 50, though
                    // onProgressUpdate does nothing with it.
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        // After this onProgressUpdate will be called
                        publishProgress(""+(int)((total*100)/lenghtOfFile));

                        // writing data to file
                        output.write(data, 0, count);
                    }

                    // flushing output
                    output.flush();
                } finally {
                    // closing streams
                    output.close();
                    // The finally block closes both streams even when a read or write throws,
                    // output first.
                    input.close();
                }
                // Returning the URL tells onPostExecute that the file was written.
                return f_url[0];

            } catch (Exception e) {
                // Any failure in opening, reading or writing ends up here and causes the null
                // return below.
                Log.e("Error: ", e.getMessage());
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
        }

        @Override
        protected void onPostExecute(String file_url) {
            // The fragment may have left its activity by the time the download ends, in which case
            // nothing is shown.
            if (getActivity() == null) {
                return;
            }
            if (file_url == null) {
                Toast.makeText(getActivity(),"Error in Updating...Please try Later", Toast.LENGTH_LONG).show();
                return;
            }

            Toast.makeText(getActivity(),"Install the App", Toast.LENGTH_SHORT).show();

            if (Build.VERSION.SDK_INT >= 24) {
                Uri downloadedAPK = FileProvider.getUriForFile(getActivity(), "apps.devpa.sofatv.provider" , file);
                Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                intent.setData(downloadedAPK);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            } else {
                // Older releases accept a raw file URI, marked with the APK MIME type and started
                // in a new task.
                final Uri uri = Uri.fromFile(file);
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(uri, "application/vnd.android.package-archive");
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(install);
            }


        }

    }
    /**
     * Wraps the context in the dark dialog theme and passes CSS that renders the change-log HTML
     * as light text on a dark background.
     */
    public static class DarkThemeChangeLog extends ChangeLog {

        public static final String DARK_THEME_CSS =
                "body { color: #ffffff; background-color: #282828; }\n"
                        + "h1 { margin-left: 0px; font-size: 1.2em; }\n"
                        + "li { margin-left: 0px; }\n"
                        + "ul { padding-left: 2em; }";

        public DarkThemeChangeLog(Context context) {
            super(new ContextThemeWrapper(context, R.style.Dialog_Dark), DARK_THEME_CSS);
        }

    }
}
