/*
 * Receives either the loaded list of video folders or a bare failure signal.
 */
package apps.devpa.sofatv.ExoPlayer.callback;

import apps.devpa.sofatv.ExoPlayer.model.VideoFolder;

import java.util.ArrayList;

public interface GetVideoFolderCallback {
    void getVideoFolderSuccess(ArrayList<VideoFolder> videoFolderArrayList);

    void getVideoFolderError();
}
