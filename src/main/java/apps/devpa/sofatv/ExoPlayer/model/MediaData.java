/*
 * Holds the details of one playable title as mutable properties and carries them between Android
 * components as a Parcelable. Callers either fill a new instance through the setters or rebuild
 * one from a Parcel through CREATOR. A Parcel is read back by position, not by name. So
 * writeToParcel and the Parcel constructor must handle the same fields, with the same kinds, in
 * the same order. currentPosPlay has its accessors above the constructors, but it is still the
 * last value written and read.
 */
package apps.devpa.sofatv.ExoPlayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MediaData implements Parcelable {
    private int mMovieID;

    private String url;

    /**
     * Stays null until setListLink runs. A null list survives a parcel round trip as null, because
     * writeTypedList writes a length of -1 and createTypedArrayList turns that back into null.
     */
    private ArrayList<Video> listLink;

    private String originUrl;

    private String sub;

    private String title;

    private String year;

    private int type;

    private String cookie;

    /**
     * Last value in the parcel layout; a field added anywhere must be added at the same position
     * in both writeToParcel and the Parcel constructor.
     */
    private long currentPosPlay;

    private int episodePos;

    private String imdbid;

    private long tvdb_id;

    private long epiosdeId;

    private int seasonPos;

    private int seasonTotal;

    private int episodeTotal;

    private String cover;

    private String thumb;

    public void setCurrentPosPlay(long currentPosPlay) {
        this.currentPosPlay = currentPosPlay;
    }

    public long getCurrentPosPlay() {
        return currentPosPlay;
    }

    /**
     * Leaves every int and long at 0 and every reference, listLink included, at null until a
     * setter runs.
     */
    public MediaData() {
    }

    /**
     * Reads values in exactly the sequence writeToParcel writes them. If two reads of the same
     * kind are swapped, such as seasonPos and seasonTotal, each value silently lands in the other
     * field. A mismatch of kinds shifts every later read.
     */
    protected MediaData(Parcel in) {
        mMovieID = in.readInt();
        url = in.readString();
        // Each element is rebuilt by Video.CREATOR, so Video's own read and write must agree, or
        // every field read after this one is misaligned.
        listLink = in.createTypedArrayList(Video.CREATOR);
        originUrl = in.readString();
        sub = in.readString();
        title = in.readString();
        year = in.readString();
        type = in.readInt();
        cookie = in.readString();
        episodePos=in.readInt();
        imdbid=in.readString();
        tvdb_id=in.readLong();
        epiosdeId=in.readLong();
        seasonPos=in.readInt();
        seasonTotal=in.readInt();
        episodeTotal=in.readInt();
        cover=in.readString();
        thumb=in.readString();
        currentPosPlay=in.readLong();
    }

    /**
     * Lets Android recreate MediaData objects, and arrays of them, from a Parcel; Parcel-based
     * code locates it through this public static CREATOR field.
     */
    public static final Creator<MediaData> CREATOR = new Creator<MediaData>() {
        @Override
        public MediaData createFromParcel(Parcel in) {
            return new MediaData(in);
        }

        @Override
        public MediaData[] newArray(int size) {
            return new MediaData[size];
        }
    };

    public int getmMovieID() {
        return mMovieID;
    }

    public void setmMovieID(int mMovieID) {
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

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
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

    public String getImdbid() {
        return imdbid;
    }

    public void setImdbid(String imdbid) {
        this.imdbid = imdbid;
    }

    public long getTvdb_id() {
        return tvdb_id;
    }

    public void setTvdb_id(long tvdb_id) {
        this.tvdb_id = tvdb_id;
    }

    public long getEpiosdeId() {
        return epiosdeId;
    }

    public void setEpiosdeId(long epiosdeId) {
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
     * Returns 0, declaring no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all nineteen fields and ignores the flags argument i. String fields may be null:
     * writeString encodes null and readString returns it as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mMovieID);
        parcel.writeString(url);
        parcel.writeTypedList(listLink);
        parcel.writeString(originUrl);
        parcel.writeString(sub);
        parcel.writeString(title);
        parcel.writeString(year);
        parcel.writeInt(type);
        parcel.writeString(cookie);
        parcel.writeInt(episodePos);
        parcel.writeString(imdbid);
        parcel.writeLong(tvdb_id);;
        parcel.writeLong(epiosdeId);
        parcel.writeInt(seasonPos);
        parcel.writeInt(seasonTotal);
        parcel.writeInt(episodeTotal);
        parcel.writeString(cover);
        parcel.writeString(thumb);
        parcel.writeLong(currentPosPlay);
    }


}
