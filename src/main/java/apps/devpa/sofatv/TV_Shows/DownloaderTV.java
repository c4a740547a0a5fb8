package apps.devpa.sofatv.TV_Shows;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.htetznaing.lowcostvideo.Model.XModel;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Downloads an episode video into the public Downloads folder through DownloadManager and reports
 * the saved file's path when it finishes.
 */
public class DownloaderTV {
    private DownloadManager.Request mRequest;
    private Activity activity;
    private String mBaseFolderPath;
    private long mDownloadedFileID;
    private DownloadManager mDownloadManager;
    private OnDownloadFinished onDownloadFinished;
    private boolean receiverRegistered;
    /**
     * Reacts to any download-complete broadcast and looks up the download it names.
     */
    private BroadcastReceiver downloadCompletedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Uri uri = mDownloadManager.getUriForDownloadedFile(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
            // Needs a listener set through OnDownloadFinishedListerner before a download finishes.
            onDownloadFinished.onCompleted(getRealPathFromURI(uri));
        }
    };

    public DownloaderTV(Activity activity) {
        this.activity = activity;
        mDownloadManager = (DownloadManager) this.activity.getSystemService(Context.DOWNLOAD_SERVICE);
        mBaseFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";


    }

    public void download(XModel model) {
        try {
            // The name comes from fileTitle() (for episodes the shared EpisodesList.titles), so two
            // downloads of the same show aim at the same file name.
            String fileName = fileTitle()+"- sofatv.mp4";
            File folder = new File(mBaseFolderPath);
            if (!folder.exists()) {
                folder.mkdir();
            }
            String path = "file://" + mBaseFolderPath + fileName;
            Uri uri = Uri.parse(model.getUrl());
            mRequest = new DownloadManager.Request(uri);
            mRequest.setDestinationUri(Uri.parse(path));
            if (model.getCookie() != null) {
                // Passes the source's cookie on so the server accepts the request.
                mRequest.addRequestHeader("cookie", model.getCookie());
            }
            mRequest.setMimeType("video/*");
            mRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            mDownloadedFileID = mDownloadManager.enqueue(mRequest);
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            // Registered once, on the first download; none is ever removed here.
            if (!receiverRegistered) {
                activity.registerReceiver(downloadCompletedReceiver, filter);
                receiverRegistered = true;
            }
            Toast.makeText(activity, "Starting Download : " + fileName, Toast.LENGTH_SHORT)
                    .show();
        } catch (Exception e) {
            // If the request cannot be set up, the decoded URL is handed to any app that can open
            // video/mp4.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            try {
                intent.setDataAndType(Uri.parse(URLDecoder.decode(model.getUrl(), "UTF-8")), "video/mp4");
                activity.startActivity(Intent.createChooser(intent, "Download with..."));
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reads the file path from the DATA column of the downloaded item's content URI; returns null
     * when there is no URI (the download failed) or the query gives no rows.
     */
    private String getRealPathFromURI(Uri contentUri) {
        if (contentUri == null) {
            return null;
        }
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor == null) {
            return null;
        }
        String result = null;
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            result = cursor.getString(column_index);
        }
        cursor.close();
        return result;
    }

    /**
     * The title the downloaded file is named after: the episode last chosen in EpisodesList.
     */
    protected String fileTitle() {
        return EpisodesList.titles;
    }

    public void OnDownloadFinishedListerner(OnDownloadFinished onDownloadFinished) {
        this.onDownloadFinished = onDownloadFinished;
    }

    public interface OnDownloadFinished {
        void onCompleted(String path);
    }
}
