/*
 * Describes a star's profile, praise count and state, and subscription fields, and copies them
 * through a Parcel.
 */
package com.zallemex.apps.nightpoison.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.framework.model.BaseModel;

public class StarInfo extends BaseModel implements Parcelable {

    public int id;
    public String name;
    /**
     * engname and nickname start as empty strings, but a copy rebuilt from a Parcel takes whatever
     * was written, null included.
     */
    public String engname = "";
    public String nickname = "";
    public String portrait;
    public String bgpic;
    public String bir;
    public String description;
    public int praise;
    public boolean is_praised = false;// 是否点过赞
    public int subtype;
    public int subid;
    public String sw;
    public boolean sub = false;

    public StarInfo() {
    }

    /**
     * The read order differs from the field order: praise, subtype and subid come before
     * is_praised, and sw sits between the two booleans. writeToParcel uses the same sequence, so
     * both must change together.
     */
    protected StarInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        engname = in.readString();
        nickname = in.readString();
        portrait = in.readString();
        bgpic = in.readString();
        bir = in.readString();
        description = in.readString();
        praise = in.readInt();
        subtype = in.readInt();
        subid = in.readInt();
        // Each boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        is_praised = in.readByte() != 0;
        sw = in.readString();
        sub = in.readByte() != 0;
    }

    public static final Creator<StarInfo> CREATOR = new Creator<StarInfo>() {
        @Override
        public StarInfo createFromParcel(Parcel in) {
            return new StarInfo(in);
        }

        @Override
        public StarInfo[] newArray(int size) {
            return new StarInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(engname);
        dest.writeString(nickname);
        dest.writeString(portrait);
        dest.writeString(bgpic);
        dest.writeString(bir);
        dest.writeString(description);
        dest.writeInt(praise);
        dest.writeInt(subtype);
        dest.writeInt(subid);
        dest.writeByte((byte) (is_praised ? 1 : 0));
        dest.writeString(sw);
        dest.writeByte((byte) (sub ? 1 : 0));
    }
}
