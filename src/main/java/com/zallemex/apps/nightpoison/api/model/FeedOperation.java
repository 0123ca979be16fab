/*
 * Describes one operation offered on a feed item as five strings, and copies them through a
 * Parcel. The writing and reading sides must agree field for field.
 */
package com.zallemex.apps.nightpoison.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.framework.model.BaseModel;

public class FeedOperation extends BaseModel implements Parcelable {

    public String op;//操作
    public String op_n;//名称
    public String op_m;//操作消息
    public String op_h;//操作链接
    public String urlroute;

    public FeedOperation() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(this.op);
        dest.writeString(this.op_n);
        dest.writeString(this.op_m);
        dest.writeString(this.op_h);
        dest.writeString(this.urlroute);
    }

    /**
     * Reads the five strings in the same order writeToParcel writes them. A null string written on
     * one side reads back as null.
     */
    protected FeedOperation(android.os.Parcel in) {
        op = in.readString();
        op_n = in.readString();
        op_m = in.readString();
        op_h = in.readString();
        urlroute = in.readString();
    }

    /**
     * Lets Parcel rebuild instances through the protected constructor, and build typed arrays of
     * them.
     */
    public static final Parcelable.Creator<FeedOperation> CREATOR = new Parcelable.Creator<FeedOperation>() {
        public FeedOperation createFromParcel(android.os.Parcel source) {
            return new FeedOperation(source);
        }

        public FeedOperation[] newArray(int size) {
            return new FeedOperation[size];
        }
    };
}
