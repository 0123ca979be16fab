/*
 * Holds a praise count, an id, a name, and whether the user voted, and copies them through a
 * Parcel.
 */
package com.zallemex.apps.nightpoison.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.framework.model.BaseModel;

public class StarPraise extends BaseModel implements Parcelable {
    public int praise;
    public int id;
    public String name;
    public boolean isvoted = false;// 是否投过票

    /**
     * Only Parcel construction is offered here. It reads praise, id, name and the vote byte in the
     * order writeToParcel writes them.
     */
    protected StarPraise(Parcel in) {
        praise = in.readInt();
        id = in.readInt();
        name = in.readString();
        isvoted = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(praise);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeByte((byte) (isvoted ? 1 : 0));
    }

    public static final Creator<StarPraise> CREATOR = new Creator<StarPraise>() {
        @Override
        public StarPraise createFromParcel(Parcel in) {
            return new StarPraise(in);
        }

        @Override
        public StarPraise[] newArray(int size) {
            return new StarPraise[size];
        }
    };

}
