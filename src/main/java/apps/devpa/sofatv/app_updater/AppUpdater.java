/*
 * Runs the version check on an AsyncTask. doInBackground reads the installed versionCode,
 * downloads and parses the JSON into the task's fields, and returns whether all of that worked.
 * onPostExecute then runs on the main thread and picks an error toast, the update dialog, an
 * up-to-date toast or nothing. Each call to check starts a new task, since an AsyncTask can run
 * only once.
 */
package apps.devpa.sofatv.app_updater;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import apps.devpa.sofatv.R;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks the update JSON at url against the installed versionCode. The JSON reads:
 * <pre>
 * {"latestVersionCode": 3, "latestVersion": "1.2", "url": "https://.../app.apk", "releaseNotes": "..."}
 * </pre>
 * releaseNotes may be left out. A newer latestVersionCode offers url's download (ACTION_VIEW); a
 * failed fetch or parse is told in a toast.
 */
public class AppUpdater {

    /**
     * Serves as the Context for the package lookup and as the host of the toasts, the dialog and
     * the download intent.
     */
    private Activity activity;
    private String url;

    public AppUpdater(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    /**
     * showUpToDate: also say so when the installed version is the latest.
     */
    public void check(boolean showUpToDate) {
        new CheckTask(showUpToDate).execute(url);
    }

    /**
     * An inner class, not a static one, so it can reach the outer activity; results pass from the
     * background method to onPostExecute through these fields, and only a success flag is
     * returned.
     */
    class CheckTask extends AsyncTask<String, Void, Boolean> {

        private boolean showUpToDate;
        private int installedVersionCode;
        private int latestVersionCode;
        private String latestVersion;
        private String apkUrl;
        private String releaseNotes;

        CheckTask(boolean showUpToDate) {
            this.showUpToDate = showUpToDate;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // versionCode is the integer compared with the JSON's latestVersionCode;
                // versionName plays no part in the decision.
                installedVersionCode = activity.getPackageManager()
                        .getPackageInfo(activity.getPackageName(), 0).versionCode;
                HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
                StringBuilder body = new StringBuilder();
                try {
                    // An HTTP error status makes getInputStream throw, and the check then ends in
                    // the false branch.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Lines are joined with no separator, which JSON does not need between
                        // tokens.
                        body.append(line);
                    }
                    reader.close();
                } finally {
                    // Releases the connection even when reading fails.
                    connection.disconnect();
                }
                JSONObject update = new JSONObject(body.toString());
                // getInt and getString throw when a key is missing, so latestVersionCode,
                // latestVersion and url are required, while optString gives an empty string for
                // absent releaseNotes.
                latestVersionCode = update.getInt("latestVersionCode");
                latestVersion = update.getString("latestVersion");
                apkUrl = update.getString("url");
                releaseNotes = update.optString("releaseNotes");
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            // ok is false whenever doInBackground caught an exception.
            if (!ok) {
                Toast.makeText(activity, "Could not check for updates", Toast.LENGTH_SHORT).show();
            } else if (latestVersionCode > installedVersionCode) {
                new AlertDialog.Builder(activity, R.style.Dialog_Dark)
                        .setTitle("Update available")
                        .setMessage("Version " + latestVersion + " is available.\n\n" + releaseNotes)
                        .setPositiveButton("Download", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The APK link goes to whatever app handles ACTION_VIEW for that
                                // URI.
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
                            }
                        })
                        .setNegativeButton("Later", null)
                        .show();
            } else if (showUpToDate) {
                Toast.makeText(activity, "You have the latest version", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
