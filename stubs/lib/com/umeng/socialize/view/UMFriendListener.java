// Stand-in for the Umeng share SDK's friend-list listener: no sign-in service here.
package com.umeng.socialize.view;

public interface UMFriendListener {
}
