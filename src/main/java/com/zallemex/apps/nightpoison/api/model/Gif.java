/*
 * Describes an animated image by its gif and mp4 addresses, its still pictures and its pixel size,
 * and copies it through a Parcel.
 */
package com.zallemex.apps.nightpoison.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.framework.model.BaseModel;

public class Gif extends BaseModel implements Parcelable {
    public String url;// gif地址
    public String mp4;// mp4地址
    public String pic;
    public String thumb;
    public String thumb_jpg;
    public int width;
    public int height;

    public Gif() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // The write order differs from the field order: mp4 goes first and url third. The reading
        // constructor follows the same order, so both must change together.
        dest.writeString(this.mp4);
        dest.writeString(this.pic);
        dest.writeString(this.url);
        dest.writeString(this.thumb);
        dest.writeString(this.thumb_jpg);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    /**
     * Mirrors writeToParcel read for read: five strings, then width and height.
     */
    protected Gif(android.os.Parcel in) {
        this.mp4 = in.readString();
        this.pic = in.readString();
        this.url = in.readString();
        this.thumb = in.readString();
        this.thumb_jpg = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Parcelable.Creator<Gif> CREATOR = new Parcelable.Creator<Gif>() {
        public Gif createFromParcel(android.os.Parcel source) {
            return new Gif(source);
        }

        public Gif[] newArray(int size) {
            return new Gif[size];
        }
    };
}
