/*
 * Captures the full ArrayList<Album> type that AlbumListRequest hands to Gson.
 */
package com.zallemex.apps.nightpoison.api.request;

import com.google.gson.reflect.TypeToken;
import com.zallemex.apps.nightpoison.api.model.Album;

import java.util.ArrayList;

class AlbumListTypeToken extends TypeToken<ArrayList<Album>> {
}
