/*
 * Declares no members, so an instance conveys nothing besides its type.
 */
package com.zallemex.apps.nightpoison.event;

public class Marker {

}
