/*
 * Parcelable data holder for one answer option of a vote, carried inside the option list of Vote.
 * The constructor and writeToParcel share one field order, which puts num after the two strings
 * rather than beside the other ints.
 */
package com.zallemex.apps.nightpoison.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.framework.model.BaseModel;

public class VoteOptions extends BaseModel implements Parcelable {
	public int id;
	public int percent;
	public int score;
	public int num;
	public String text;
	public String pic;
	public boolean isright = true;
	public boolean selected = false;

	public VoteOptions() {
	}

	protected VoteOptions(Parcel in) {
		id = in.readInt();
		percent = in.readInt();
		score = in.readInt();
		text = in.readString();
		pic = in.readString();
		num = in.readInt();
		isright = in.readByte() != 0;
		selected = in.readByte() != 0;
	}

	public static final Creator<VoteOptions> CREATOR = new Creator<VoteOptions>() {
		@Override
		public VoteOptions createFromParcel(Parcel in) {
			return new VoteOptions(in);
		}

		@Override
		public VoteOptions[] newArray(int size) {
			return new VoteOptions[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(percent);
		dest.writeInt(score);
		dest.writeString(text);
		dest.writeString(pic);
		dest.writeInt(num);
		// Each boolean is written as one byte, 0x1 for true and 0x0 for false, and read back as
		// true when nonzero.
		dest.writeByte((byte) (isright ? 0x1 : 0x0));
		dest.writeByte((byte) (selected ? 0x1 : 0x0));
	}
}
