/*
 * Loads the videos of one folder from the external video media store on a background thread,
 * newest first by DATE_TAKEN. It attaches a formatted duration, a thumbnail and the saved resume
 * position with its percentage to each video. params[0] is the selection clause, and params[1] is
 * a path whose last segment becomes its LIKE argument. The list goes to GetVideoCallback as a
 * success only when it is non-empty.
 */
package apps.devpa.sofatv.ExoPlayer.task;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;

import apps.devpa.sofatv.ExoPlayer.callback.GetVideoCallback;
import apps.devpa.sofatv.ExoPlayer.database.DatabaseHelper;
import apps.devpa.sofatv.ExoPlayer.model.Video;
import apps.devpa.sofatv.ExoPlayer.utils.Utils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class GetVideoTask extends AsyncTask<String, Void, ArrayList<Video>> {

    private WeakReference<Activity> weakActivity;
    private GetVideoCallback getVideoCallback;

    public GetVideoTask(Activity activity, GetVideoCallback getVideoCallback) {
        this.weakActivity = new WeakReference<>(activity);
        this.getVideoCallback = getVideoCallback;

    }

    @Override
    public ArrayList<Video> doInBackground(String... params) {

        Activity theActivity = weakActivity.get();

        if (theActivity == null) {
            return null;
        }

        DatabaseHelper databaseHelper = new DatabaseHelper(theActivity);

        String selection = params[0];
        // Wraps the last path segment in % wildcards, so a params[1] of /storage/Movies yields
        // %Movies% and matches any path containing that name.
        String[] selectionArgs = new String[]{"%" + new File(params[1]).getName() + "%"};

        Cursor cursor = null;

        int column_index_id, column_index_data, column_index_title, column_index_size, column_index_dateadd, column_mime_type,
                column_duration, column_res;

        String absolutePathVideo;
        String title, id, duration, size, dateAdd, mime_type, resolution;

        ArrayList<Video> videos = new ArrayList<>();

        Uri uri;

        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        cursor = theActivity.getContentResolver().query(uri, new String[]{
                MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.SIZE, MediaStore.Video.VideoColumns.DATE_ADDED, MediaStore.Video.VideoColumns.MIME_TYPE,
                MediaStore.Video.VideoColumns.RESOLUTION, MediaStore.Video.VideoColumns.DURATION, MediaStore.Video.VideoColumns.DISPLAY_NAME, MediaStore.Video.VideoColumns._ID
        }, selection, selectionArgs, MediaStore.Video.VideoColumns.DATE_TAKEN + " DESC");

        // A null cursor, an empty cursor or a bad row throws inside this block, and the catch
        // discards the whole list and returns null.
        try {
            cursor.moveToFirst();
            do {
                column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                column_duration = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION);
                column_index_title = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME);
                column_index_id = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID);
                column_index_size = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE);
                column_index_dateadd = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATE_ADDED);
                column_mime_type = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.MIME_TYPE);
                column_res = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.RESOLUTION);

                absolutePathVideo = cursor.getString(column_index_data);
                title = cursor.getString(column_index_title);
                id = cursor.getString(column_index_id);
                size = cursor.getString(column_index_size);
                dateAdd = cursor.getString(column_index_dateadd);
                mime_type = cursor.getString(column_mime_type);
                resolution = cursor.getString(column_res);

                File file = new File(new File(absolutePathVideo).getParent());

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inDither = false;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap bmp = null;

                // A mini thumbnail is decoded for each row, so the task costs more as the folder
                // grows.
                bmp = MediaStore.Video.Thumbnails.getThumbnail(theActivity.getContentResolver(), Long.parseLong(id), MediaStore.Video.Thumbnails.MINI_KIND, options);

                duration = cursor.getString(column_duration);

                String sTime = "";
                // An empty duration leaves the display time blank instead of failing in parseInt.
                if (!TextUtils.isEmpty(duration)) {
                    sTime = Utils.formatTime(Integer.parseInt(duration));
                }

                long currentPos = 0;

                // The stored play position is used only for ids that DatabaseHelper reports as
                // recent; every other video starts at 0.
                if (databaseHelper.isRecent(id)) {
                    currentPos = databaseHelper.getPlayPos(id);
                }

                Video video = new Video(
                        id,
                        file.getAbsolutePath(),
                        file.getName(),
                        title,
                        absolutePathVideo,
                        bmp,
                        sTime,
                        size,
                        dateAdd,
                        mime_type,
                        resolution
                );
                video.setCurrentPosition(currentPos);
                int percent = 0;
                // The percentage is computed only for a positive duration, avoiding division by
                // zero; for example, a position of 30000 with a duration of 120000 gives 25.
                if (!TextUtils.isEmpty(duration) && Long.parseLong(duration) > 0) {
                    percent = (int) (currentPos * 100 / Long.parseLong(duration));
                }
                video.setPercent(percent);
                videos.add(video);

            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return videos;
    }

    @Override
    public void onPostExecute(ArrayList<Video> videos) {
        super.onPostExecute(videos);

        // An empty result is reported through the error callback, the same as a failed query.
        if (videos != null && videos.size() > 0) {
            getVideoCallback.getVideoSuccess(videos);
        } else {
            getVideoCallback.getVideoError();
        }
    }
}
