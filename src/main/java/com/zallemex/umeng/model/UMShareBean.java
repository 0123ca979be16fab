/*
 * A Parcelable holder for share data so it can travel in an Intent or Bundle; the constructor
 * reads fields in exactly the order writeToParcel writes them.
 */
package com.zallemex.umeng.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * What one share carries: texts, links and one image (by address, bitmap, resource or file).
 */
public class UMShareBean implements Parcelable {
    public int id;
    public int articleId;
    public String title;
    public String text;
    public String targetUrl;
    public String imageUrl;
    public String gifUrl;
    public Bitmap image;
    public int imageResId;
    public File imageFile;

    public UMShareBean() {
    }

    /**
     * Any change to the fields must keep this read order and writeToParcel's write order the same,
     * or later fields are read from the wrong bytes.
     */
    protected UMShareBean(Parcel in) {
        id = in.readInt();
        articleId = in.readInt();
        title = in.readString();
        text = in.readString();
        targetUrl = in.readString();
        imageUrl = in.readString();
        gifUrl = in.readString();
        image = in.readParcelable(Bitmap.class.getClassLoader());
        imageResId = in.readInt();
        String path = in.readString();
        // The file travels as its path, and a null path gives a null file.
        imageFile = path == null ? null : new File(path);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(articleId);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(targetUrl);
        dest.writeString(imageUrl);
        dest.writeString(gifUrl);
        // writeParcelable accepts null, so a share without a bitmap still round-trips.
        dest.writeParcelable(image, flags);
        dest.writeInt(imageResId);
        dest.writeString(imageFile == null ? null : imageFile.getPath());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The static CREATOR is what Parcel uses to rebuild instances and arrays.
     */
    public static final Creator<UMShareBean> CREATOR = new Creator<UMShareBean>() {
        @Override
        public UMShareBean createFromParcel(Parcel in) {
            return new UMShareBean(in);
        }

        @Override
        public UMShareBean[] newArray(int size) {
            return new UMShareBean[size];
        }
    };
}
