/*
 * Parcelable record of one video file: its identifiers, path and parent folder, a thumbnail
 * bitmap, display strings (duration, size, date, format, resolution), the playback position and
 * percent watched, and a list view type. A Video is built with the eleven-argument constructor, or
 * empty and then filled through setters, or rebuilt from a Parcel. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. viewtype is not parceled, so a
 * rebuilt Video always has Constant.VIEW_TYPE_ITEM.
 */
package apps.devpa.sofatv.ExoPlayer.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import apps.devpa.sofatv.ExoPlayer.commons.Constant;

public class Video implements Parcelable {

    /**
     * Reads fields in the exact order writeToParcel writes them; if a field is added or moved in
     * one method but not the other, later values land in the wrong fields or the read fails.
     */
    protected Video(Parcel in) {
        id = in.readString();
        parentPath = in.readString();
        parentName = in.readString();
        name = in.readString();
        path = in.readString();
        // The bitmap goes through writeParcelable and readParcelable, so a null thumbnail comes
        // back as null.
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        time = in.readString();
        size = in.readString();
        date = in.readString();
        format = in.readString();
        resolution = in.readString();
        currentPosition = in.readLong();
        percent = in.readInt();
    }


    private String id;
    private String parentPath;
    private String parentName;
    private String name;
    private String path;
    private Bitmap bitmap;
    private String time;
    private String size;
    private String date;
    private String format;
    private String resolution;
    /**
     * Used to choose the list row type; setViewtype can change it, but the change is lost when the
     * object is parceled.
     */
    private int viewtype = Constant.VIEW_TYPE_ITEM;
    /**
     * Neither constructor sets currentPosition or percent, so both start at 0 until their setters
     * run.
     */
    private long currentPosition;
    private int percent;
    /**
     * Sets every descriptive field but not the playback fields, which stay 0.
     */
    public Video(String id, String parentPath, String parentName, String name, String path, Bitmap bitmap, String time, String size, String date, String format,String resolution) {
        this.id = id;
        this.parentPath = parentPath;
        this.parentName = parentName;
        this.name = name;
        this.path = path;
        this.bitmap = bitmap;
        this.time = time;
        this.size = size;
        this.date = date;
        this.format = format;
        this.resolution = resolution;
    }

    public void setViewtype(int viewtype)
    {
        this.viewtype = viewtype;
    }

    public int getViewtype() {
        return viewtype;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    public void setCurrentPosition(long currentPosition)
    {
        this.currentPosition = currentPosition;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getPercent() {
        return percent;
    }

    public String getTime() {
        return time;
    }

    /**
     * setThumb and setBitmap both assign the same bitmap field, and getThumb reads it.
     */
    public void setThumb(Bitmap bm)
    {
        this.bitmap = bm;
    }
    public void setName(String name)
    {
        this.name = name;
    }
    public void setPath(String path)
    {
        this.path = path;
    }
    public void setId(String id)
    {
        this.id = id;
    }
    public Bitmap getThumb()
    {
        return this.bitmap;
    }
    public void setParentPath(String parentPath)
    {
        this.parentPath = parentPath;
    }

    public String getParentPath() {
        return parentPath;
    }
    public void setParentName(String parentName)
    {
        this.parentName = parentName;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setSize(String size)
    {
        this.size = size;
    }
    public void setBitmap(Bitmap bm)
    {
        this.bitmap = bm;
    }

    public void setDate(String date)
    {
        this.date = date;
    }
    public void setFormat(String format)
    {
        this.format = format;
    }
    public void setResolution(String resolution)
    {
        this.resolution = resolution;
    }
    public String getSize()
    {
        return size;
    }
    public String getDate()
    {
        return date;
    }
    public String getFormat()
    {
        return format;
    }
    public String getResolution()
    {
        return resolution;
    }
    public String getId()
    {
        return id;
    }

    public String getParentName() {
        return parentName;
    }

    /**
     * Leaves every String and the bitmap null; callers fill the fields through setters.
     */
    public Video()
    {}
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(parentPath);
        dest.writeString(parentName);
        dest.writeString(name);
        dest.writeString(path);
        // Passes the caller's flags on to the Bitmap's own writeToParcel.
        dest.writeParcelable(bitmap, flags);
        dest.writeString(time);
        dest.writeString(size);
        dest.writeString(date);
        dest.writeString(format);
        dest.writeString(resolution);
        dest.writeLong(currentPosition);
        dest.writeInt(percent);
    }

    /**
     * Android uses this to rebuild a Video from a Parcel (createFromParcel) and to allocate typed
     * arrays (newArray).
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
