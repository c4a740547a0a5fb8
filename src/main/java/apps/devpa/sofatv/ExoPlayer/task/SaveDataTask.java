/*
 * Saves the playback state of the current item on a background thread. It is built either from
 * MediaData or from MediaDataAphim together with a duration and a position. params[0] is a tag
 * that selects one of three paths, and params[1] is an id. The two data-specific tags write a
 * Recent record as JSON to recent.txt through Utils.generateNoteOnSD, then send an explicit
 * broadcast to a receiver in another application package. Any other tag hands a Recent to
 * SynRecentService. A tag whose data was not supplied by the matching constructor does nothing.
 */
package apps.devpa.sofatv.ExoPlayer.task;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import apps.devpa.sofatv.ExoPlayer.model.MediaData;
import apps.devpa.sofatv.ExoPlayer.model.MediaDataAphim;
import apps.devpa.sofatv.ExoPlayer.model.Recent;
import apps.devpa.sofatv.ExoPlayer.model.RecentTeatv;
import apps.devpa.sofatv.ExoPlayer.model.RecentaPhim;
import apps.devpa.sofatv.ExoPlayer.service.SynRecentService;
import apps.devpa.sofatv.ExoPlayer.utils.Utils;

import com.google.gson.Gson;

public class SaveDataTask extends AsyncTask<String,Void,Void> {

    /**
     * Only one of these two data fields is set, depending on the constructor used; the other stays
     * null.
     */
    private MediaData mediaData;
    private MediaDataAphim mediaDataAphim;
    private long duration;
    private Context context;
    private long mCurrentPos;
    /**
     * Assigned from params[1] in doInBackground, so saveRecent must run only after that
     * assignment.
     */
    private String id = "";

    public SaveDataTask(MediaData mediaData, long duration, Context context, long mCurrentPos) {
        this.context = context;
        this.mCurrentPos = mCurrentPos;
        this.mediaData = mediaData;
        this.duration = duration;
    }

    public SaveDataTask(MediaDataAphim data, long duration, Context context, long mCurrentPos) {
        this.context = context;
        this.mCurrentPos = mCurrentPos;
        this.mediaDataAphim = data;
        this.duration = duration;
    }

    @Override
    public Void doInBackground(String... params) {
        String tag = params[0];
        id = params[1];
        if (tag.equals("teatv")){
            // A zero duration skips saving, so a playback that never reported a length leaves no
            // record.
            if (mediaData != null && duration != 0){
                RecentTeatv recent = new RecentTeatv();
                recent.setId(String.valueOf(mediaData.getmMovieID()));
                recent.setName(mediaData.getTitle());
                recent.setYear(mediaData.getYear());
                recent.setEpisode_id(String.valueOf(mediaData.getEpiosdeId()));
                recent.setEpisodePos(mediaData.getEpisodePos());
                recent.setEpisodeTotalPos(mediaData.getEpisodeTotal());
                recent.setCurrentSeason(mediaData.getSeasonPos());
                recent.setTotalSeason(mediaData.getSeasonTotal());
                recent.setType(mediaData.getType());
                recent.setPlayPos(mCurrentPos);
                recent.setCover(mediaData.getCover());
                recent.setThumbnail(mediaData.getThumb());
                recent.setImdbId(mediaData.getImdbid());
                recent.setTvdb_id(mediaData.getTvdb_id());
                recent.setDuration(duration);

                // The record is stored under this branch's own directory name before the
                // broadcast, so the receiver can read the freshly written file.
                Utils.generateNoteOnSD("recent.txt", new Gson().toJson(recent),"Teatv");
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("teatv.videoplayer.moviesguide","teatv.videoplayer.moviesguide.receiver.ReceiverUpdateRecent"));
                intent.setAction("teatv.refresh.recent");
                context.sendBroadcast(intent);

            }
        } else if (tag.equals("aphim")){
            if (mediaDataAphim != null && duration != 0){
                RecentaPhim recent = new RecentaPhim();
                recent.setId(mediaDataAphim.getmMovieID());
                recent.setName(mediaDataAphim.getTitle());
                recent.setName_vi(mediaDataAphim.getTitle_vi());
                recent.setYear(mediaDataAphim.getYear());
                recent.setEpisode_id(mediaDataAphim.getEpiosdeId());
                recent.setEpisodePos(mediaDataAphim.getEpisodePos());
                recent.setEpisodeTotalPos(mediaDataAphim.getEpisodeTotal());
                recent.setCurrentSeason(mediaDataAphim.getSeasonPos());
                recent.setTotalSeason(mediaDataAphim.getSeasonTotal());
                recent.setType(mediaDataAphim.getType());
                recent.setPlayPos(mCurrentPos);
                // The data has a single cover and a single thumbnail, so the same value fills
                // every size variant.
                recent.setCover_320(mediaDataAphim.getCover());
                recent.setCover_origin(mediaDataAphim.getCover());
                recent.setCover_640(mediaDataAphim.getCover());
                recent.setThumb_320(mediaDataAphim.getThumb());
                recent.setThumb_640(mediaDataAphim.getThumb());
                recent.setThumb_origin(mediaDataAphim.getThumb());
                recent.setDuration(duration);

                Utils.generateNoteOnSD("recent.txt", new Gson().toJson(recent),"aPhimData");

                Intent intent = new Intent();
                intent.setComponent(new ComponentName("aphim.hdonline.xemphimhd","aphim.hdonline.xemphimhd.receiver.ReceiverUpdateRecent"));
                // Both broadcast branches use the same action string and differ only in the target
                // component.
                intent.setAction("teatv.refresh.recent");
                context.sendBroadcast(intent);

            }

        } else {
            // The fallback path needs a non-empty id, and it hands the record to the service as an
            // intent extra without writing a file.
            if (!TextUtils.isEmpty(id)){
                Intent i = new Intent(context,SynRecentService.class);
                i.putExtra("recent",saveRecent());
                context.startService(i);
            }
        }

        return null;
    }

    /**
     * Builds a Recent from the id, position and duration, with the numbers converted to strings.
     */
    private Recent saveRecent() {
        Recent recent = new Recent();
        recent.setId(id);
        recent.setCurrentPos(String.valueOf(mCurrentPos));
        recent.setDuration(String.valueOf(duration));
        return recent;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }
}
