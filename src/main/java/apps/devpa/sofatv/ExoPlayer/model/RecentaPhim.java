/*
 * Holds one entry of playback history as a Parcelable, similar to RecentTeatv. Differences include
 * a type String, a name_vi, and three variants each of cover and thumbnail. Values are set through
 * setters or rebuilt from a Parcel through CREATOR. The Parcel constructor and writeToParcel must
 * list the same twenty values in the same order. The four suffixed image fields sit at the end of
 * that layout, after duration.
 */
package apps.devpa.sofatv.ExoPlayer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RecentaPhim implements Parcelable {
    private String id;
    private String name,name_vi;
    /**
     * The origin variants are parceled among the early fields, while the suffixed variants
     * declared below are parceled last.
     */
    private String cover_origin,thumb_origin;
    private String thumb_640,thumb_320;
    private String cover_640,cover_320;
    private String episode_id;
    private String year;
    private int episodePos, episodeTotalPos;
    private long playPos;
    /**
     * A String here, unlike the int type in RecentTeatv.
     */
    private String type;
    private int currentSeason, totalSeason;
    private String imdbId;
    private long tvdb_id;
    private long duration;

    /**
     * Leaves all Strings null and all numbers 0 until setters run.
     */
    public RecentaPhim() {
    }

    /**
     * Reads in the order writeToParcel writes, which follows neither the declaration nor grouping
     * by field kind. Since most values are Strings, a swapped pair, such as cover_origin and
     * thumb_origin, would pass silently with the two values exchanged.
     */
    protected RecentaPhim(Parcel in) {
        id = in.readString();
        name = in.readString();
        name_vi=in.readString();
        year = in.readString();

        cover_origin = in.readString();
        episode_id = in.readString();
        episodePos = in.readInt();
        episodeTotalPos = in.readInt();
        playPos = in.readLong();

        thumb_origin = in.readString();

        type = in.readString();
        currentSeason = in.readInt();
        totalSeason = in.readInt();

        imdbId = in.readString();
        tvdb_id = in.readLong();
        duration = in.readLong();

        // The _320 read comes before the _640 read, for both thumb and cover, matching the write
        // order.
        thumb_320=in.readString();
        thumb_640=in.readString();

        cover_320=in.readString();
        cover_640=in.readString();

    }

    /**
     * Parcel-based code finds this public static field to rebuild single instances and arrays.
     */
    public static final Creator<RecentaPhim> CREATOR = new Creator<RecentaPhim>() {
        @Override
        public RecentaPhim createFromParcel(Parcel in) {
            return new RecentaPhim(in);
        }

        @Override
        public RecentaPhim[] newArray(int size) {
            return new RecentaPhim[size];
        }
    };

    /**
     * Writes twenty values with the flags argument i unused. A new field must be inserted at the
     * same point here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(name_vi);
        parcel.writeString(year);

        parcel.writeString(cover_origin);
        parcel.writeString(episode_id);
        parcel.writeInt(episodePos);
        parcel.writeInt(episodeTotalPos);
        parcel.writeLong(playPos);

        parcel.writeString(thumb_origin);

        parcel.writeString(type);
        parcel.writeInt(currentSeason);
        parcel.writeInt(totalSeason);

        parcel.writeString(imdbId);
        parcel.writeLong(tvdb_id);
        parcel.writeLong(duration);


        // Appended after duration; keep these four writes in step with the last four reads of the
        // constructor.
        parcel.writeString(thumb_320);
        parcel.writeString(thumb_640);

        parcel.writeString(cover_320);
        parcel.writeString(cover_640);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setCover_640(String cover_640) {
        this.cover_640 = cover_640;
    }

    public void setName_vi(String name_vi) {
        this.name_vi = name_vi;
    }

    public String getName_vi() {
        return name_vi;
    }

    public void setCover_320(String cover_320) {
        this.cover_320 = cover_320;
    }

    public void setCover_origin(String cover_origin) {
        this.cover_origin = cover_origin;
    }

    public String getCover_origin() {
        return cover_origin;
    }

    public String getCover_640() {
        return cover_640;
    }

    public String getCover_320() {
        return cover_320;
    }

    public String getThumb_origin() {
        return thumb_origin;
    }

    public String getThumb_640() {
        return thumb_640;
    }

    public String getThumb_320() {
        return thumb_320;
    }

    public void setThumb_origin(String thumb_origin) {
        this.thumb_origin = thumb_origin;
    }

    public void setThumb_640(String thumb_640) {
        this.thumb_640 = thumb_640;
    }

    public void setThumb_320(String thumb_320) {
        this.thumb_320 = thumb_320;
    }

    public String getEpisode_id() {
        return episode_id;
    }

    public void setEpisode_id(String episode_id) {
        this.episode_id = episode_id;
    }

    public int getEpisodePos() {
        return episodePos;
    }

    public void setEpisodePos(int episodePos) {
        this.episodePos = episodePos;
    }

    public int getEpisodeTotalPos() {
        return episodeTotalPos;
    }

    public void setEpisodeTotalPos(int episodeTotalPos) {
        this.episodeTotalPos = episodeTotalPos;
    }

    public long getPlayPos() {
        return playPos;
    }

    public void setPlayPos(long playPos) {
        this.playPos = playPos;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCurrentSeason() {
        return currentSeason;
    }

    public void setCurrentSeason(int currentSeason) {
        this.currentSeason = currentSeason;
    }

    public int getTotalSeason() {
        return totalSeason;
    }

    public void setTotalSeason(int totalSeason) {
        this.totalSeason = totalSeason;
    }

    public String getImdbId() {
        return imdbId;
    }

    public void setImdbId(String imdbId) {
        this.imdbId = imdbId;
    }

    public long getTvdb_id() {
        return tvdb_id;
    }

    public void setTvdb_id(long tvdb_id) {
        this.tvdb_id = tvdb_id;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
