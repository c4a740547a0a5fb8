/*
 * Builds a dialog with no title whose single text view shows the about_text string, filled with
 * the app's label and its installed versionName.
 */
package apps.devpa.sofatv;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.Window;
import android.widget.TextView;

/**
 * The settings screen's about text, with the app's name and installed version.
 */
public class InfoDialog extends Dialog {

    public InfoDialog(Activity activity) {
        super(activity);
        // The framework requires requestWindowFeature before setContentView and throws if it comes
        // after.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_info);

        PackageManager pm = activity.getPackageManager();
        String name = pm.getApplicationLabel(activity.getApplicationInfo()).toString();
        // If the package lookup fails, the version stays empty and the text still shows, with a
        // blank version.
        String version = "";
        try {
            version = pm.getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TextView tvInfo = (TextView) findViewById(R.id.tvInfo);
        tvInfo.setText(activity.getString(R.string.about_text, name, version));
    }
}
