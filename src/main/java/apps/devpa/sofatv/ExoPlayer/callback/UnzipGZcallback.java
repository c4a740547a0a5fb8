/*
 * Receives either the path of the unpacked file or a failure signal.
 */
package apps.devpa.sofatv.ExoPlayer.callback;

public interface UnzipGZcallback {
    void unzipGZSuccess(String filePath);

    void unzipError();
}
