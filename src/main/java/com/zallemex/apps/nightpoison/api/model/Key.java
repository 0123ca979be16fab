/*
 * Carries a single keyword string, with no base model and no Parcel support.
 */
package com.zallemex.apps.nightpoison.api.model;

public class Key {
    public String keyword;
}
