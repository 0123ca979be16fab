/*
 * Article model that Gson fills from list and detail responses and that is passed between screens
 * as a Parcelable. Field names match the JSON keys, so renaming one breaks the mapping. The parcel
 * is positional, so the constructor and writeToParcel must list the same fields in the same order
 * with the same types.
 */
package com.zallemex.apps.nightpoison.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.framework.model.BaseModel;

/**
 * 文章
 */
public class Article extends BaseModel implements Parcelable {
    public int id;
    public int type;
    public int icontype;
    public int readnum;
    public int replynum;
    public boolean iskol;
    public Author author;
    public String title;
    public String txtlead;
    public String pic;
    public String img;
    public String headmap;
    public String publish_time;
    public String shareurl;
    public String src;
    public String urlroute;
    public String hf;

    public Article() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected Article(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        icontype = in.readInt();
        readnum = in.readInt();
        replynum = in.readInt();
        // Booleans travel as one byte: 1 for true and 0 for false.
        iskol = in.readByte() != 0;
        // Read back with readSerializable, which matches the writeSerializable call on the writing
        // side.
        author = (Author) in.readSerializable();
        title = in.readString();
        txtlead = in.readString();
        pic = in.readString();
        img = in.readString();
        headmap = in.readString();
        publish_time = in.readString();
        shareurl = in.readString();
        src = in.readString();
        urlroute = in.readString();
        hf = in.readString();
    }

    /**
     * Android finds this creator by the field name CREATOR, so it must stay public and static
     * under that name.
     */
    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be added here and in the Parcel constructor at the same position; a
        // mismatch shifts every later read.
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeInt(icontype);
        dest.writeInt(readnum);
        dest.writeInt(replynum);
        dest.writeByte((byte) (iskol ? 1 : 0));
        // writeSerializable fails at run time if author's class is not Serializable; a null author
        // is written and read back as null.
        dest.writeSerializable(author);
        dest.writeString(title);
        dest.writeString(txtlead);
        dest.writeString(pic);
        dest.writeString(img);
        dest.writeString(headmap);
        dest.writeString(publish_time);
        dest.writeString(shareurl);
        dest.writeString(src);
        dest.writeString(urlroute);
        dest.writeString(hf);
    }
}
