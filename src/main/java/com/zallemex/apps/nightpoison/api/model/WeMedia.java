/*
 * Parcelable data holder with an id, a hot value and three strings. The two ints are written first
 * and the strings after them, and the protected constructor reads them back in that same order
 * through CREATOR.
 */
package com.zallemex.apps.nightpoison.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.framework.model.BaseModel;

public class WeMedia extends BaseModel implements Parcelable {
	public int id;
	public int hot;
	public String name;
	public String description;
	public String pic;

	public WeMedia() {
	}

	/**
	 * Order must match writeToParcel exactly.
	 */
	protected WeMedia(Parcel in) {
		id = in.readInt();
		hot = in.readInt();
		name = in.readString();
		description = in.readString();
		pic = in.readString();
	}

	public static final Creator<WeMedia> CREATOR = new Creator<WeMedia>() {
		@Override
		public WeMedia createFromParcel(Parcel in) {
			return new WeMedia(in);
		}

		@Override
		public WeMedia[] newArray(int size) {
			return new WeMedia[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(hot);
		dest.writeString(name);
		dest.writeString(description);
		dest.writeString(pic);
	}
}
