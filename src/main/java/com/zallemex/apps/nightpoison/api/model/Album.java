/*
 * Holds no fields of its own; everything it has comes from BaseModel.
 */
package com.zallemex.apps.nightpoison.api.model;

import com.zallemex.framework.model.BaseModel;

public class Album extends BaseModel {
}
