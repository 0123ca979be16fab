/*
 * Declares no members; any instance is identified only through its type.
 */
package com.zallemex.apps.nightpoison.event;

public class Header2 {

}
