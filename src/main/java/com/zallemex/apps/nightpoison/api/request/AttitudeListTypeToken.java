/*
 * Captures the full ArrayList<Attitude> type that ArticleExtrasRequest uses for attitudes.
 */
package com.zallemex.apps.nightpoison.api.request;

import com.google.gson.reflect.TypeToken;
import com.zallemex.apps.nightpoison.api.model.Attitude;

import java.util.ArrayList;

class AttitudeListTypeToken extends TypeToken<ArrayList<Attitude>> {
}
