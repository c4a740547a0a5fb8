/*
 * Holds the details of one playable title as a Parcelable, shaped like MediaData with some
 * differences. The movie ID, episode ID and type are Strings here. There is an extra title_vi, and
 * there are no imdbid or tvdb_id fields. The Parcel constructor and writeToParcel must list the
 * same eighteen values in the same order, since a Parcel is read back by position.
 */
package apps.devpa.sofatv.ExoPlayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MediaDataAphim implements Parcelable {
    /**
     * Held as a String, so it is parceled with writeString, unlike the int ID in MediaData.
     */
    private String mMovieID;

    private String url;

    private ArrayList<Video> listLink;

    private String originUrl;

    private String sub;

    private String title;

    private String year;

    /**
     * A String here, so callers comparing types work with text rather than an int.
     */
    private String type;

    private String cookie;

    private long currentPosPlay;

    private int episodePos;

    private String epiosdeId;

    private int seasonPos;

    private int seasonTotal;

    private int episodeTotal;

    private String cover;

    private String thumb;

    /**
     * Declared last but parceled right after title; the parcel position follows the read and write
     * methods, not the declaration order.
     */
    private String title_vi;

    public String getmMovieID() {
        return mMovieID;
    }

    public void setmMovieID(String mMovieID) {
        this.mMovieID = mMovieID;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<Video> getListLink() {
        return listLink;
    }

    public void setListLink(ArrayList<Video> listLink) {
        this.listLink = listLink;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public String getSub() {
        return sub;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_vi() {
        return title_vi;
    }

    public void setTitle_vi(String title_vi) {
        this.title_vi = title_vi;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public int getEpisodePos() {
        return episodePos;
    }

    public void setEpisodePos(int episodePos) {
        this.episodePos = episodePos;
    }

    public String getEpiosdeId() {
        return epiosdeId;
    }

    public void setEpiosdeId(String epiosdeId) {
        this.epiosdeId = epiosdeId;
    }

    public int getSeasonPos() {
        return seasonPos;
    }

    public void setSeasonPos(int seasonPos) {
        this.seasonPos = seasonPos;
    }

    public int getSeasonTotal() {
        return seasonTotal;
    }

    public void setSeasonTotal(int seasonTotal) {
        this.seasonTotal = seasonTotal;
    }

    public int getEpisodeTotal() {
        return episodeTotal;
    }

    public void setEpisodeTotal(int episodeTotal) {
        this.episodeTotal = episodeTotal;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * Playback position, written and read as the final long of the parcel.
     */
    public long getCurrentPosPlay() {
        return currentPosPlay;
    }

    public void setCurrentPosPlay(long currentPosPlay) {
        this.currentPosPlay = currentPosPlay;
    }

    /**
     * The only constructor is this protected one. Outside this package and its subclasses,
     * instances therefore come only from CREATOR. It reads values in the order writeToParcel
     * writes them, and a swapped pair would put values in the wrong fields.
     */
    protected MediaDataAphim(Parcel in) {
        mMovieID= in.readString();
        url=in.readString();
        // Returns null when a null list was written, since writeTypedList marks that case with a
        // length of -1.
        listLink=in.createTypedArrayList(Video.CREATOR);
        originUrl=in.readString();
        sub=in.readString();
        title=in.readString();
        title_vi=in.readString();
        year=in.readString();
        type=in.readString();
        cookie=in.readString();
        episodePos=in.readInt();
        epiosdeId=in.readString();
        seasonPos=in.readInt();
        seasonTotal=in.readInt();
        episodeTotal=in.readInt();
        cover=in.readString();
        thumb=in.readString();
        currentPosPlay=in.readLong();

    }

    /**
     * Parcel-based code finds this public static field to rebuild single instances and arrays.
     */
    public static final Creator<MediaDataAphim> CREATOR = new Creator<MediaDataAphim>() {
        @Override
        public MediaDataAphim createFromParcel(Parcel in) {
            return new MediaDataAphim(in);
        }

        @Override
        public MediaDataAphim[] newArray(int size) {
            return new MediaDataAphim[size];
        }
    };

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eighteen values, flags unused; null Strings are encoded and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMovieID);
        dest.writeString(url);
        dest.writeTypedList(listLink);
        dest.writeString(originUrl);
        dest.writeString(sub);
        dest.writeString(title);
        dest.writeString(title_vi);
        dest.writeString(year);
        dest.writeString(type);
        dest.writeString(cookie);
        dest.writeInt(episodePos);
        dest.writeString(epiosdeId);
        dest.writeInt(seasonPos);
        dest.writeInt(seasonTotal);
        dest.writeInt(episodeTotal);
        dest.writeString(cover);
        dest.writeString(thumb);
        dest.writeLong(currentPosPlay);

    }
}
