/*
 * Holds one entry of playback history as a Parcelable. It records the title, images, episode and
 * season positions, identifiers, how far playback got and the total duration. Instances are filled
 * through setters or rebuilt from a Parcel through CREATOR. The Parcel constructor and
 * writeToParcel must handle the same fifteen values in the same order.
 */
package apps.devpa.sofatv.ExoPlayer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RecentTeatv implements Parcelable {
    private String id;
    private String name;
    private String cover;
    private String episode_id;
    private String thumbnail;
    private String year;
    /**
     * Plain ints that default to 0; nothing here checks that episodePos stays within
     * episodeTotalPos.
     */
    private int episodePos, episodeTotalPos;
    /**
     * Stored as a long next to duration; no relation between the two is enforced here.
     */
    private long playPos;
    private int type;
    /**
     * Default to 0 like the other ints; no range is checked.
     */
    private int currentSeason, totalSeason;
    private String imdbId;
    private long tvdb_id;
    private long duration;

    public RecentTeatv() {
    }

    /**
     * Parcel order differs from declaration order: year is read before cover, and thumbnail comes
     * after playPos. Any change must follow the order in writeToParcel, not the field list.
     * Swapping two reads of the same kind, such as cover and year, would silently exchange their
     * values.
     */
    protected RecentTeatv(Parcel in) {
        id = in.readString();
        name = in.readString();
        year = in.readString();
        cover = in.readString();
        episode_id = in.readString();
        episodePos = in.readInt();
        episodeTotalPos = in.readInt();
        playPos = in.readLong();
        thumbnail = in.readString();
        type = in.readInt();
        currentSeason = in.readInt();
        totalSeason = in.readInt();
        imdbId = in.readString();
        tvdb_id = in.readLong();
        duration = in.readLong();
    }

    /**
     * Parcel-based code finds this public static field to rebuild single instances and arrays.
     */
    public static final Creator<RecentTeatv> CREATOR = new Creator<RecentTeatv>() {
        @Override
        public RecentTeatv createFromParcel(Parcel in) {
            return new RecentTeatv(in);
        }

        @Override
        public RecentTeatv[] newArray(int size) {
            return new RecentTeatv[size];
        }
    };

    /**
     * Writes fifteen values with the flags argument i unused. Null Strings are encoded and come
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(year);
        parcel.writeString(cover);
        parcel.writeString(episode_id);
        parcel.writeInt(episodePos);
        parcel.writeInt(episodeTotalPos);
        parcel.writeLong(playPos);
        parcel.writeString(thumbnail);
        parcel.writeInt(type);
        parcel.writeInt(currentSeason);
        parcel.writeInt(totalSeason);
        parcel.writeString(imdbId);
        parcel.writeLong(tvdb_id);
        parcel.writeLong(duration);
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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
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

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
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
