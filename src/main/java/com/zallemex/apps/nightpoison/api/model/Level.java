/*
 * Holds a level, its experience, and whether a level-up happened, and copies them through a
 * Parcel.
 */
package com.zallemex.apps.nightpoison.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.framework.model.BaseModel;

public class Level extends BaseModel implements Parcelable{

	public boolean uplevel;
	public int level;
	public int exp;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(android.os.Parcel dest, int flags) {
		// The boolean goes first as one byte, 1 or 0. The constructor reads it back first in the
		// same way.
		dest.writeByte((byte) (uplevel ? 1 : 0));
		dest.writeInt(this.level);
		dest.writeInt(this.exp);
	}

	public Level() {
	}

	protected Level(android.os.Parcel in) {
		this.uplevel = in.readByte() != 0;
		this.level = in.readInt();
		this.exp = in.readInt();
	}

	public static final Creator<Level> CREATOR = new Creator<Level>() {
		public Level createFromParcel(android.os.Parcel source) {
			return new Level(source);
		}

		public Level[] newArray(int size) {
			return new Level[size];
		}
	};
}
