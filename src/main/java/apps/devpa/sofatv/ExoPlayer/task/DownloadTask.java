/*
 * Downloads the URL passed as the first execute argument into the external storage Download folder
 * on a background thread. It reports the start, the percentage progress and the resulting file, or
 * null, to an optional DownloadCallback. doInBackground stores the content length in a field that
 * onProgressUpdate later divides by. Every progress value is published after that field is set, so
 * the division never sees its zero default.
 */
package apps.devpa.sofatv.ExoPlayer.task;

import android.os.AsyncTask;
import android.os.Environment;

import apps.devpa.sofatv.ExoPlayer.callback.DownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<String,Integer,File>{

    /**
     * Expected total byte count, used as the divisor for progress percentages; it is written on
     * the worker thread and read on the UI thread.
     */
    private int length;
    private DownloadCallback downloadCallback;



    public DownloadTask(DownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    @Override
    public File doInBackground(String... params) {
        try {
            // The target name comes from getFileName, and any file already at that path is deleted
            // so a stale copy is never kept.
            File outputFile = new File(
                    Environment.getExternalStorageDirectory().getAbsolutePath()+"/Download",getFileName(params[0]));
            if (outputFile.exists()){
                outputFile.delete();
            }
            URL url = new URL(params[0]);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            InputStream input = connection.getInputStream();
            try {
                try {
                    // A non-positive length, or a parse failure, falls back to the same fixed
                    // estimate so that progress can still be computed.
                    length=connection.getContentLength();
                } catch (NumberFormatException e){
                    length=8059279;
                }
                // unknown content length: fall back to an estimated size
                if (length <= 0){
                    length=8059279;
                }
                OutputStream output = new FileOutputStream(outputFile,false);
                try {
                    byte data[] = new byte[1024];
                    int count;
                    int mTotal = 0;
                    // Each 1024-byte chunk is written and then the running total is published, so
                    // progress updates arrive once per read.
                    while ((count = input.read(data))!=-1){
                        output.write(data,0,count);
                        mTotal +=count;
                        publishProgress(mTotal);
                    }
                    output.flush();
                } finally {
                    output.close();
                }
            } finally {
                input.close();
            }
            return outputFile;
        } catch (IOException e){
            e.printStackTrace();
            // Any I/O failure, including a bad URL or a refused connection, ends with a null file,
            // which onPostExecute passes to downloadEnd.
            return null;
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (downloadCallback != null){
            // The product is computed in long so large totals cannot overflow int; for example,
            // 4,029,639 bytes read of 8,059,279 gives 402,963,900 / 8,059,279 = 50 percent.
            downloadCallback.downloadProgress((int) (values[0]*100L/length));
        }
    }

    @Override
    public void onPostExecute(File file) {
        if (downloadCallback != null ){
            downloadCallback.downloadEnd(file);
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (downloadCallback != null){
            downloadCallback.downloadStart();
        }
    }

    /**
     * Keeps the last path segment only when it ends in .apk: a URL ending in /app.apk gives
     * app.apk, while one ending in /data.zip, or one with no slash, gives tplayer.apk.
     */
    private String getFileName(String url) {
        int index = url.lastIndexOf("/");
        if (index<0){
            return "tplayer.apk";
        }
        String fileName = url.substring(index + 1, url.length());
        if (fileName.endsWith(".apk")){
            return fileName;
        } else {
            return "tplayer.apk";
        }
    }
}
