/*
 * Describes a live item by id, subject, start and end time strings, and a type, and copies it
 * through a Parcel.
 */
package com.zallemex.apps.nightpoison.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.framework.model.BaseModel;

public class Live extends BaseModel implements Parcelable {
    public int id;
    public String subject;
    public String start_time;
    public String end_time;
    public int type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Field order here is id, subject, start, end, type. The constructor below reads in the
        // same order.
        dest.writeInt(this.id);
        dest.writeString(this.subject);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeInt(this.type);
    }

    /**
     * Leaves ints at 0 and strings null, to be filled in later.
     */
    public Live() {
    }

    protected Live(android.os.Parcel in) {
        this.id = in.readInt();
        this.subject = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<Live> CREATOR = new Parcelable.Creator<Live>() {
        public Live createFromParcel(android.os.Parcel source) {
            return new Live(source);
        }

        public Live[] newArray(int size) {
            return new Live[size];
        }
    };
}
