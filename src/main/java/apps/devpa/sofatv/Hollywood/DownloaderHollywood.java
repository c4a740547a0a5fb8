package apps.devpa.sofatv.Hollywood;

import android.app.Activity;

import apps.devpa.sofatv.TV_Shows.DownloaderTV;

/**
 * Downloads a movie like DownloaderTV does an episode, naming the file after the movie shown.
 */
public class DownloaderHollywood extends DownloaderTV {

    public DownloaderHollywood(Activity activity) {
        super(activity);
    }

    @Override
    protected String fileTitle() {
        return MovieActivity_2.titles;
    }
}
