/*
 * Parcelable model with no fields. writeToParcel writes nothing and the creator reads nothing, so
 * any field added needs to be written and read on both sides.
 */
package com.zallemex.apps.nightpoison.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.framework.model.BaseModel;

public class VoteImg extends BaseModel implements Parcelable {

    public VoteImg() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<VoteImg> CREATOR = new Creator<VoteImg>() {
        public VoteImg createFromParcel(Parcel in) {
            return new VoteImg();
        }

        public VoteImg[] newArray(int size) {
            return new VoteImg[size];
        }
    };
}
