/*
 * Data holder for one subscribable item that can be passed through an Android Parcel. The
 * protected constructor reads fields back in exactly the order writeToParcel writes them, and
 * CREATOR routes unparcelling to that constructor.
 */
package com.zallemex.apps.nightpoison.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.framework.model.BaseModel;

public class Subscribe extends BaseModel implements Parcelable{

	public int id;
	public String name = "";
	public String title;
	public String descripe;
	public String pic;
	public int type;
	public boolean isSub = true;
	public int kind = 1;
	public int sid;

	public static final int SUB_TYPE_CATEGORY = 3;

	public Subscribe() {
	}

	/**
	 * Field order here must match writeToParcel, so a new field has to be added at the same
	 * position in both methods.
	 */
	protected Subscribe(Parcel in) {
		id = in.readInt();
		name = in.readString();
		title = in.readString();
		descripe = in.readString();
		pic = in.readString();
		type = in.readInt();
		// The boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
		// back as true.
		isSub = in.readByte() != 0;
		kind = in.readInt();
		sid = in.readInt();
	}

	public static final Creator<Subscribe> CREATOR = new Creator<Subscribe>() {
		@Override
		public Subscribe createFromParcel(Parcel in) {
			return new Subscribe(in);
		}

		@Override
		public Subscribe[] newArray(int size) {
			return new Subscribe[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(title);
		dest.writeString(descripe);
		dest.writeString(pic);
		dest.writeInt(type);
		dest.writeByte((byte) (isSub ? 1 : 0));
		dest.writeInt(kind);
		dest.writeInt(sid);
	}
}
