/*
 * Reports a download's start, its progress as an int, and the finished file.
 */
package apps.devpa.sofatv.ExoPlayer.callback;

import java.io.File;

public interface DownloadCallback {
    void downloadStart();

    void downloadEnd(File filePath);

    void downloadProgress(int per);
}
