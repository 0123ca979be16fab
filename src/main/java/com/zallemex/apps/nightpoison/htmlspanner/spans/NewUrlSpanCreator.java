/*
 * Rebuilds NewUrlSpan objects from a Parcel through the span's Parcel constructor; the untyped
 * Parcelable.Creator methods forward to the typed newSpan and newSpanArray helpers.
 */
package com.zallemex.apps.nightpoison.htmlspanner.spans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates {@link NewUrlSpan} objects from parcels.
 */
final class NewUrlSpanCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel in) {
		return newSpan(in);
	}

	@Override
	public Object[] newArray(int size) {
		return newSpanArray(size);
	}

	public NewUrlSpan newSpan(Parcel in) {
		return new NewUrlSpan(in);
	}

	public NewUrlSpan[] newSpanArray(int size) {
		return new NewUrlSpan[size];
	}
}
