/*
 * Describes a navigation entry by id, content-type flag, names and picture, and copies it through
 * a Parcel. The constants give the flag values for home, channel, video, ranking and gif entries.
 */
package com.zallemex.apps.nightpoison.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.framework.model.BaseModel;

public class Navigation extends BaseModel implements Parcelable {

    public static final int HOME = 6;     //首页
    public static final int CHANNEL = 0;  //频道
    public static final int VIDEO = 2;    //视频
    public static final int HOT = 5;      // 排行
    public static final int GIF = 12;     // gif


    /**
     * Id -1 and flag 0 are the defaults for an entry built without arguments, and 0 equals
     * CHANNEL.
     */
    public int id = -1;           //频道id
    public int flag = 0;    //内容类型标识
    public String name;
    public String e_name;
    public String pic;

    public Navigation() {

    }

    /**
     * Builds an entry with only flag, id and name set. For example, new Navigation(Navigation.GIF,
     * 3, name) gives flag 12 and id 3, and leaves e_name and pic null.
     */
    public Navigation(int flag, int id, String name) {
        this.flag = flag;
        this.id = id;
        this.name = name;
    }

    /**
     * Reads id, name, e_name, pic, then flag, matching writeToParcel. Flag comes last here, even
     * though the short constructor takes it first.
     */
    protected Navigation(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.e_name = in.readString();
        this.pic = in.readString();
        this.flag = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.e_name);
        dest.writeString(this.pic);
        dest.writeInt(this.flag);
    }

    public static final Creator<Navigation> CREATOR = new Creator<Navigation>() {
        public Navigation createFromParcel(android.os.Parcel source) {
            return new Navigation(source);
        }

        public Navigation[] newArray(int size) {
            return new Navigation[size];
        }
    };

}
