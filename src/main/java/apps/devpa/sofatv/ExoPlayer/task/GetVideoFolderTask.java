/*
 * Scans the device's external video media on a background thread and groups the videos by their
 * parent directory into VideoFolder objects. For each row it builds a Video with its id, folder,
 * display name, path and mini thumbnail, and it records the folder path. The paths are then
 * de-duplicated, and each folder collects every video whose parent path matches its own. The
 * result goes to GetVideoFolderCallback as a success, or as an error when no list was produced.
 */
package apps.devpa.sofatv.ExoPlayer.task;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import apps.devpa.sofatv.ExoPlayer.callback.GetVideoFolderCallback;
import apps.devpa.sofatv.ExoPlayer.model.Video;
import apps.devpa.sofatv.ExoPlayer.model.VideoFolder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;

public class GetVideoFolderTask extends AsyncTask<Void,Void,ArrayList<VideoFolder>> {

    /**
     * A weak reference lets the Activity be collected while the scan runs; a cleared reference
     * makes doInBackground return null.
     */
    private WeakReference<Activity> weakActivity;
    private GetVideoFolderCallback getVideoFolderCallback;


    public GetVideoFolderTask(Activity activity, GetVideoFolderCallback getVideoFolderCallback) {
        this.weakActivity = new WeakReference<>(activity);
        this.getVideoFolderCallback = getVideoFolderCallback;
    }

    @Override
    public ArrayList<VideoFolder> doInBackground(Void... params) {

        Activity activity = weakActivity.get();

        if (activity == null){
            return null;
        }

        ArrayList<Video> videos = new ArrayList<>();
        ArrayList<VideoFolder> videoFolders = new ArrayList<>();
        ArrayList<String> strings = new ArrayList<>();

        Cursor cursor = null;
        int column_index_data, column_index_name, column_index_id;
        String absolutePathVideo;
        String name, id;

        Uri uri;

        String[] projection = {MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.DISPLAY_NAME, MediaStore.Video.VideoColumns._ID};

        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        // No selection is given, so every indexed video row is read.
        cursor = activity.getContentResolver().query(uri, projection, null, null, null);

        if (cursor != null) {
            try {
                // With an empty cursor, moveToFirst fails and the first getString throws; the
                // catch below then ends the scan and an empty folder list is returned, not null.
                cursor.moveToFirst();
                do {
                    column_index_data =  cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    column_index_name = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME);
                    column_index_id = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID);

                    absolutePathVideo = cursor.getString(column_index_data);
                    name = cursor.getString(column_index_name);
                    id = cursor.getString(column_index_id);

                    // The folder of the video is taken from its DATA path, so /a/x.mp4 yields the
                    // folder /a with the name a.
                    File file = new File(new File(absolutePathVideo).getParent());

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inDither = false;
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                    // A thumbnail is decoded for every video, which is why an OutOfMemoryError is
                    // caught below; the catch stops the scan but keeps the videos already
                    // collected.
                    Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(activity.getContentResolver(), Long.parseLong(id), MediaStore.Video.Thumbnails.MINI_KIND, options);

                    Video video = new Video(
                            id,
                            file.getAbsolutePath(),
                            file.getName(),
                            name,
                            absolutePathVideo,
                            bitmap,
                            "",
                            "",
                            "",
                            "",
                            "");
                    videos.add(video);
                    strings.add(file.getAbsolutePath());
                }
                while (cursor.moveToNext());
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        // Passing the paths through a HashSet removes duplicates but does not keep the original
        // order of the folders.
        HashSet<String> hashSet = new HashSet<>();
        hashSet.addAll(strings);
        strings.clear();
        strings.addAll(hashSet);

        // Grouping compares every folder with every video; for /a/x.mp4, /a/y.mp4 and /b/z.mp4,
        // folder /a gets two videos and folder /b gets one.
        for (int i = 0; i < strings.size(); i++) {
            VideoFolder videoFolder = new VideoFolder(strings.get(i), new File(strings.get(i)).getName());
            for (int j = 0; j < videos.size(); j++) {
                if (videos.get(j).getParentPath().equals(videoFolder.getPathFolder())) {
                    videoFolder.getVideos().add(videos.get(j));
                }
            }
            videoFolders.add(videoFolder);
        }
        return videoFolders;
    }

    @Override
    public void onPostExecute(ArrayList<VideoFolder> videoFolders) {
        super.onPostExecute(videoFolders);
        // A null list arises only when the Activity was gone, and an empty list is still reported
        // as a success.
        if (videoFolders != null) {
            getVideoFolderCallback.getVideoFolderSuccess(videoFolders);
        } else {
            getVideoFolderCallback.getVideoFolderError();
        }
    }
}
