/*
 * Receives either the loaded list of videos or a failure signal.
 */
package apps.devpa.sofatv.ExoPlayer.callback;

import apps.devpa.sofatv.ExoPlayer.model.Video;

import java.util.ArrayList;

public interface GetVideoCallback {
    void getVideoSuccess(ArrayList<Video> videoArrayList);

    void getVideoError();
}
