/*
 * Declares no members, so instances are distinguishable only by their class.
 */
package com.zallemex.apps.nightpoison.event;

public class Footer {

}
