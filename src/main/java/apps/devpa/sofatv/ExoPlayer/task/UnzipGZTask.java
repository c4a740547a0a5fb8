/*
 * Decompresses a gzip file, given as a path in params[0], into a fixed .srt file in the external
 * Download folder. It then reports that output path through UnzipGZcallback. unzipGZ replaces
 * urlSubUnzip with the output path, so on success the callback receives that path and not the
 * constructor's value.
 */
package apps.devpa.sofatv.ExoPlayer.task;

import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import apps.devpa.sofatv.ExoPlayer.callback.UnzipGZcallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class UnzipGZTask extends AsyncTask<String,Void,Boolean>{

    private String urlSubUnzip;
    private UnzipGZcallback unzipGZcallback;

    public UnzipGZTask(String urlSubUnzip, UnzipGZcallback unzipGZcallback) {
        this.urlSubUnzip = urlSubUnzip;
        this.unzipGZcallback = unzipGZcallback;
    }



    public boolean  unzipGZ(File inputFile){
        byte[] buffer = new byte[1024];

        try {
            FileInputStream inputStream = new FileInputStream(inputFile);
            try {
                GZIPInputStream gzis = new GZIPInputStream(inputStream);
                File outputFile = new File(Environment.getExternalStorageDirectory().toString() + "/Download/sub11333.srt");
                // The path is recorded before any bytes are copied, so a failure after this point
                // still changes the field, while onPostExecute reports an error because the result
                // is false.
                urlSubUnzip = outputFile.getAbsolutePath();
                if (!outputFile.exists()){
                    outputFile.createNewFile();
                }
                FileOutputStream  outputStream = new FileOutputStream(outputFile);
                try {
                    int len;
                    // Copies 1024-byte chunks until read returns no more data, overwriting any
                    // previous contents because the stream is opened without append.
                    while ((len = gzis.read(buffer)) > 0){
                        outputStream.write(buffer,0,len);
                    }
                } finally {
                    outputStream.close();
                }
                gzis.close();
                return true;
            } finally {
                inputStream.close();
            }
        } catch (IOException e){
            // Any I/O error, including input that is not gzip data, becomes false.
            return false;
        }
    }

    @Override
    public Boolean doInBackground(String... params) {
        File inputFile = new File(params[0]);
        return unzipGZ(inputFile);
    }

    @Override
    public void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        // Success requires both a true result and a non-empty output path.
        if (aBoolean && !TextUtils.isEmpty(urlSubUnzip)){
            unzipGZcallback.unzipGZSuccess(urlSubUnzip);
        } else {
            unzipGZcallback.unzipError();
        }
    }
}
