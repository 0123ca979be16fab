/*
 * Describes one vote option by id, title, picture and count, and copies it through a Parcel.
 */
package com.zallemex.apps.nightpoison.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.framework.model.BaseModel;

public class Options extends BaseModel implements Parcelable {

    public int optid;
    public String pic;
    public String title;
    public int number;
    /**
     * selected is not written to the Parcel, so an option rebuilt from one always starts with
     * selected false.
     */
    public boolean selected = false;

    public Options() {
    }

    /**
     * Title is read before pic, which matches writeToParcel rather than the field order.
     */
    protected Options(Parcel in) {
        optid = in.readInt();
        title = in.readString();
        pic = in.readString();
        number = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(this.optid);
        dest.writeString(this.title);
        dest.writeString(this.pic);
        dest.writeInt(this.number);
    }

    public static final Creator<Options> CREATOR = new Creator<Options>() {
        public Options createFromParcel(android.os.Parcel in) {
            return new Options(in);
        }

        public Options[] newArray(int size) {
            return new Options[size];
        }
    };
}
