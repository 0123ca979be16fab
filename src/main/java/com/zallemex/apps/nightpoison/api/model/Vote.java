/*
 * Data holder for one vote item, made parcelable so it can be passed between Android components.
 * writeToParcel and the protected constructor handle the same fields in the same sequence, and the
 * option list is stored as a typed list of VoteOptions.
 */
package com.zallemex.apps.nightpoison.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.framework.model.BaseModel;

import java.util.ArrayList;

/**
 * 投票
 */
public class Vote extends BaseModel implements Parcelable {
	public int id;
	public int width;
	public int height;
	public int type;
	public int total;
	public String name;
	public String title;
	public String pic;
	public boolean isenabled = true;
	public ArrayList<VoteOptions> options;
	public String txtlead;

	public Vote() {
	}

	/**
	 * Reads in the same sequence writeToParcel writes, and isenabled comes back from a single
	 * byte.
	 */
	protected Vote(Parcel in) {
		id = in.readInt();
		width = in.readInt();
		height = in.readInt();
		type = in.readInt();
		total = in.readInt();
		name = in.readString();
		title = in.readString();
		pic = in.readString();
		isenabled = in.readByte() != 0;
		// Options are rebuilt through VoteOptions.CREATOR, so their layout must match
		// VoteOptions.writeToParcel.
		options = in.createTypedArrayList(VoteOptions.CREATOR);
	}

	public static final Creator<Vote> CREATOR = new Creator<Vote>() {
		@Override
		public Vote createFromParcel(Parcel in) {
			return new Vote(in);
		}

		@Override
		public Vote[] newArray(int size) {
			return new Vote[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(width);
		dest.writeInt(height);
		dest.writeInt(type);
		dest.writeInt(total);
		dest.writeString(name);
		dest.writeString(title);
		dest.writeString(pic);
		dest.writeByte((byte) (isenabled ? 1 : 0));
		dest.writeTypedList(options);
	}
}
