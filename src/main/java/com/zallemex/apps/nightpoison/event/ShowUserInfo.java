/*
 * Declares no members and carries no user data of its own.
 */
package com.zallemex.apps.nightpoison.event;

public class ShowUserInfo {

}
