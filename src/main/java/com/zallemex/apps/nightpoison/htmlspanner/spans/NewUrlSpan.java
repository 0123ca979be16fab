/*
 * A URLSpan subclass whose parcel constructor hands the parcel straight to URLSpan, so the URL is
 * read by URLSpan's own parcel constructor.
 */
package com.zallemex.apps.nightpoison.htmlspanner.spans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.style.URLSpan;

/**
 * A link span that is rebuilt from a parcel through {@link NewUrlSpanCreator}.
 */
public class NewUrlSpan extends URLSpan {

    public static final Parcelable.Creator CREATOR = new NewUrlSpanCreator();

    public NewUrlSpan(Parcel in) {
        super(in);
    }
}
