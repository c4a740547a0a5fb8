/*
 * Holds one id with a current position and a duration, all three as Strings, and parcels them in
 * the order id, currentPos, duration. The Parcel constructor reads them back in that same order.
 */
package apps.devpa.sofatv.ExoPlayer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Recent implements Parcelable {
    private String id;
    /**
     * Both are Strings, not numbers, so any arithmetic on them needs parsing by the caller; either
     * may be null.
     */
    private String currentPos, duration;

    public Recent() {
    }

    /**
     * Must read in the same order writeToParcel writes, or the three values land in the wrong
     * fields.
     */
    protected Recent(Parcel in) {
        id = in.readString();
        currentPos = in.readString();
        duration = in.readString();
    }

    public static final Creator<Recent> CREATOR = new Creator<Recent>() {
        @Override
        public Recent createFromParcel(Parcel in) {
            return new Recent(in);
        }

        @Override
        public Recent[] newArray(int size) {
            return new Recent[size];
        }
    };

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(String currentPos) {
        this.currentPos = currentPos;
    }

    public String getDuration() {
        return duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(currentPos);
        parcel.writeString(duration);
    }
}
