/*
 * Parcelable with no fields. Parcelling stores nothing and the creator returns a blank instance,
 * so a new field must be added to writeToParcel and read back in createFromParcel.
 */
package com.zallemex.apps.nightpoison.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.framework.model.BaseModel;

public class WishUser extends BaseModel implements Parcelable {

    public WishUser() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<WishUser> CREATOR = new Creator<WishUser>() {
        public WishUser createFromParcel(Parcel in) {
            return new WishUser();
        }

        public WishUser[] newArray(int size) {
            return new WishUser[size];
        }
    };
}
