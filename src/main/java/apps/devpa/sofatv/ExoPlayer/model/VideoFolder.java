/*
 * Parcelable folder record holding a folder path, a display name and a list of Video items. Only
 * the path and the name are written to a Parcel. The videos list is not written, so a folder
 * rebuilt from a Parcel starts with an empty list and must be refilled.
 */
package apps.devpa.sofatv.ExoPlayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VideoFolder implements Parcelable{
    private ArrayList<Video>videos;
    private String pathFolder;
    private String nameFolder;
    public VideoFolder (String pathFolder,String nameFolder)
    {
        // Starts with an empty list, so getVideos does not return null unless setVideos(null) is
        // called.
        videos = new ArrayList<>();
        this.pathFolder = pathFolder;
        this.nameFolder = nameFolder;
    }

    protected VideoFolder(Parcel in) {
        // The list is not parceled, so it is recreated empty here rather than read.
        videos = new ArrayList<>();
        pathFolder = in.readString();
        nameFolder = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pathFolder);
        dest.writeString(nameFolder);
    }

    public static final Creator<VideoFolder> CREATOR = new Creator<VideoFolder>() {
        @Override
        public VideoFolder createFromParcel(Parcel in) {
            return new VideoFolder(in);
        }

        @Override
        public VideoFolder[] newArray(int size) {
            return new VideoFolder[size];
        }
    };

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getVideos.
     */
    public void setVideos(ArrayList<Video>videos)
    {
        this.videos = videos;

    }

    public ArrayList<Video> getVideos ()
    {
        return this.videos;
    }

    public void setPathFolder(String pathFolder)
    {
        this.pathFolder = pathFolder;
    }

    public void setNameFolder(String nameFolder)
    {
        this.nameFolder = nameFolder;
    }

    public String getPathFolder() {
        return pathFolder;
    }

    public String getNameFolder() {
        return nameFolder;
    }
}
