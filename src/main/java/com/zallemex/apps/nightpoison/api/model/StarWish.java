/*
 * Describes a wish by id, content, praise count and author, and copies it through a Parcel.
 */
package com.zallemex.apps.nightpoison.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.framework.model.BaseModel;

public class StarWish extends BaseModel implements Parcelable {

    public int id;
    public WishUser usr;
    public String content;
    public int praise;

    public StarWish() {
    }

    /**
     * The author is read last, with WishUser's class loader, matching writeToParcel. A null author
     * written there comes back as null.
     */
    protected StarWish(Parcel in) {
        id = in.readInt();
        content = in.readString();
        praise = in.readInt();
        usr = in.readParcelable(WishUser.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(content);
        dest.writeInt(praise);
        // Forwards the caller's flags to the nested author write.
        dest.writeParcelable(usr, flags);
    }

    public static final Creator<StarWish> CREATOR = new Creator<StarWish>() {
        @Override
        public StarWish createFromParcel(Parcel in) {
            return new StarWish(in);
        }

        @Override
        public StarWish[] newArray(int size) {
            return new StarWish[size];
        }
    };
}
