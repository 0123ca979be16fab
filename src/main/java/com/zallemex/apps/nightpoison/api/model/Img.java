/*
 * Describes one image by its address, thumbnail, static gif frame, caption and pixel size, and
 * copies it through a Parcel.
 */
package com.zallemex.apps.nightpoison.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.framework.model.BaseModel;

public class Img extends BaseModel implements Parcelable {

	public int width;
	public int height;
	public String src;
	public String thumb;//缩略图
	public String gifstatic;//静态gif
	public String note;//图片描述


	public Img() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(android.os.Parcel dest, int flags) {
		// Strings and ints are interleaved, and note is written last. The constructor reads the
		// same sequence, so reordering only one side would give wrong values.
		dest.writeString(this.src);
		dest.writeString(this.gifstatic);
		dest.writeString(this.thumb);
		dest.writeInt(this.width);
		dest.writeInt(this.height);
		dest.writeString(this.note);
	}

	protected Img(android.os.Parcel in) {
		this.src = in.readString();
		this.gifstatic = in.readString();
		this.thumb = in.readString();
		this.width = in.readInt();
		this.height = in.readInt();
		this.note = in.readString();
	}

	public static final Creator<Img> CREATOR = new Creator<Img>() {
		public Img createFromParcel(android.os.Parcel source) {
			return new Img(source);
		}

		public Img[] newArray(int size) {
			return new Img[size];
		}
	};
}
