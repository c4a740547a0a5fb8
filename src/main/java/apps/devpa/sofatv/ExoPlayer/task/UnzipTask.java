package apps.devpa.sofatv.ExoPlayer.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import apps.devpa.sofatv.ExoPlayer.callback.UnzipGZcallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Takes the first .srt (or .vtt) file out of a zip archive: execute(archive, outDir).
 */
public class UnzipTask extends AsyncTask<String, Void, Boolean> {

    private String urlSubUnzip;
    private UnzipGZcallback unzipGZcallback;

    public UnzipTask(String urlSubUnzip, UnzipGZcallback unzipGZcallback) {
        this.urlSubUnzip = urlSubUnzip;
        this.unzipGZcallback = unzipGZcallback;
    }

    public boolean unzip(File inputFile, File outDir) {
        byte[] buffer = new byte[1024];
        try {
            ZipInputStream zis = new ZipInputStream(new FileInputStream(inputFile));
            try {
                ZipEntry entry;
                while ((entry = zis.getNextEntry()) != null) {
                    String name = entry.getName().toLowerCase(Locale.US);
                    if (entry.isDirectory() || !(name.endsWith(".srt") || name.endsWith(".vtt"))) {
                        continue;
                    }
                    // Only the entry's own name is kept, so no path in the archive leads out of
                    // outDir.
                    File outputFile = new File(outDir, new File(entry.getName()).getName());
                    outDir.mkdirs();
                    FileOutputStream outputStream = new FileOutputStream(outputFile);
                    int len;
                    while ((len = zis.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, len);
                    }
                    outputStream.close();
                    urlSubUnzip = outputFile.getAbsolutePath();
                    return true;
                }
            } finally {
                zis.close();
            }
        } catch (IOException e) {
            return false;
        }
        return false;
    }

    @Override
    public Boolean doInBackground(String... params) {
        return unzip(new File(params[0]), new File(params[1]));
    }

    @Override
    public void onPostExecute(Boolean unzipped) {
        super.onPostExecute(unzipped);
        if (unzipped && !TextUtils.isEmpty(urlSubUnzip)) {
            unzipGZcallback.unzipGZSuccess(urlSubUnzip);
        } else {
            unzipGZcallback.unzipError();
        }
    }
}
