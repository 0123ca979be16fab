/*
 * Holds the options of a vote, whether the user has voted, and a flag. It copies them through a
 * Parcel, and each option is written by its own Parcelable code.
 */
package com.zallemex.apps.nightpoison.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.framework.model.BaseModel;

import java.util.ArrayList;

public class FeedVote extends BaseModel implements Parcelable {

    public ArrayList<Options> options = new ArrayList<>();
    public boolean isvoted = false;
    public int flag;

    public FeedVote() {

    }

    protected FeedVote(Parcel in) {
        // Each option is built with Options.CREATOR. A null list written by writeTypedList comes
        // back as null, which replaces the empty list set at declaration.
        options = in.createTypedArrayList(Options.CREATOR);
        isvoted = in.readByte() != 0;
        flag = in.readInt();
    }

    public static final Creator<FeedVote> CREATOR = new Creator<FeedVote>() {
        @Override
        public FeedVote createFromParcel(Parcel in) {
            return new FeedVote(in);
        }

        @Override
        public FeedVote[] newArray(int size) {
            return new FeedVote[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(options);
        dest.writeByte((byte) (isvoted ? 1 : 0));
        dest.writeInt(flag);
    }
}
