/*
 * Gson model of one attitude: its id, display name, picture, count and checked state.
 */
package com.zallemex.apps.nightpoison.api.model;

import com.zallemex.framework.model.BaseModel;

/**
 * 态度: a reaction readers pick, with its count.
 */
public class Attitude extends BaseModel {
    public int id;
    public String name;
    public String pic;
    public int number;
    public boolean ischecked;
}
