/*
 * A plain holder that pairs a path string with a file string; it is not Parcelable.
 */
package com.zallemex.apps.nightpoison.api.model;

import com.zallemex.framework.model.BaseModel;

public class FilePath extends BaseModel {
    public String path;
    public String file;
}
