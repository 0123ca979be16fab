/*
 * Groups a star's info with lists of articles and praises and a subscribed flag. It copies the
 * whole group through a Parcel, with each nested part using its own Parcelable code.
 */
package com.zallemex.apps.nightpoison.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallemex.framework.model.BaseModel;

import java.util.List;

/**
 * <pre>
 * 类描述：明星详情
 * </pre>
 */
public class StarDetail extends BaseModel implements Parcelable {

    public List<Article> articles;
    public List<StarPraise> praiseList;
    public StarInfo starInfo;
    public boolean isSub = false;

    protected StarDetail(Parcel in) {
        // Reads info, articles, praises, then the flag byte, exactly as they are written. A list
        // written as null comes back as null.
        starInfo = in.readParcelable(StarInfo.class.getClassLoader());
        articles = in.createTypedArrayList(Article.CREATOR);
        praiseList = in.createTypedArrayList(StarPraise.CREATOR);
        isSub = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Passes the caller's flags on to the nested StarInfo write.
        dest.writeParcelable(starInfo, flags);
        dest.writeTypedList(articles);
        dest.writeTypedList(praiseList);
        dest.writeByte((byte) (isSub ? 1 : 0));
    }

    public static final Creator<StarDetail> CREATOR = new Creator<StarDetail>() {
        @Override
        public StarDetail createFromParcel(Parcel in) {
            return new StarDetail(in);
        }

        @Override
        public StarDetail[] newArray(int size) {
            return new StarDetail[size];
        }
    };

}
