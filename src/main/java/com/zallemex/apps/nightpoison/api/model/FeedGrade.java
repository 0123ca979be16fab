/*
 * Holds a feed item's grading numbers, its vote image and a voted flag, and copies them through an
 * Android Parcel so they can pass between components.
 */
package com.zallemex.apps.nightpoison.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.framework.model.BaseModel;

public class FeedGrade extends BaseModel implements Parcelable {

    public int myscore;
    public int totalscore;
    public int members;
    public VoteImg voteimg;
    public boolean isvoted = false;

    public FeedGrade() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: three ints, the image, then the flag byte.
     * Changing one side without the other shifts every later field.
     */
    protected FeedGrade(Parcel in) {
        myscore = in.readInt();
        totalscore = in.readInt();
        members = in.readInt();
        voteimg = in.readParcelable(VoteImg.class.getClassLoader());
        // The flag travels as one byte, 1 for true and 0 for false, so any non-zero byte reads
        // back as true.
        isvoted = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(myscore);
        dest.writeInt(totalscore);
        dest.writeInt(members);
        dest.writeParcelable(voteimg, 0);
        dest.writeByte((byte) (isvoted ? 1 : 0));
    }

    public static final Creator<FeedGrade> CREATOR = new Creator<FeedGrade>() {
        public FeedGrade createFromParcel(android.os.Parcel in) {
            return new FeedGrade(in);
        }

        public FeedGrade[] newArray(int size) {
            return new FeedGrade[size];
        }
    };
}
