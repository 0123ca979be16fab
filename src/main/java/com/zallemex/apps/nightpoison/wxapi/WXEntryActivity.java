/*
 * Adds no members; all its behavior is inherited from a_2.
 */
package com.zallemex.apps.nightpoison.wxapi;

import com.umeng.socialize.h.b.a_2;

public class WXEntryActivity extends a_2 {
}
