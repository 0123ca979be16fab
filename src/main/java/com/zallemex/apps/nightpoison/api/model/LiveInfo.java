/*
 * Carries a token, an lt string, a type and a status, and copies them through a Parcel.
 */
package com.zallemex.apps.nightpoison.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.framework.model.BaseModel;

public class LiveInfo extends BaseModel implements Parcelable {

    public String token;
    public String lt;
    /**
     * Type starts at -1 and status at 0 when the object is built with the no-argument constructor.
     * A copy rebuilt from a Parcel keeps whatever values were written.
     */
    public int type = -1;
    public int status = 0;

    public LiveInfo() {
    }


    protected LiveInfo(android.os.Parcel in) {
        this.token = in.readString();
        this.lt = in.readString();
        this.type = in.readInt();
        this.status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(this.token);
        dest.writeString(this.lt);
        dest.writeInt(this.type);
        dest.writeInt(this.status);
    }

    public static final Creator<LiveInfo> CREATOR = new Creator<LiveInfo>() {
        public LiveInfo createFromParcel(android.os.Parcel source) {
            return new LiveInfo(source);
        }

        public LiveInfo[] newArray(int size) {
            return new LiveInfo[size];
        }
    };
}
