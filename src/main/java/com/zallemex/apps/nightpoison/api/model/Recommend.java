/*
 * A plain holder for a recommended item: id, image string and title.
 */
package com.zallemex.apps.nightpoison.api.model;

import com.zallemex.framework.model.BaseModel;

public class Recommend extends BaseModel {
    public int id;
    public String img;
    public String title;
}
