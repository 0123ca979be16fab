package com.zallemex.apps.nightpoison.event;

/**
 * Declares no members, so only its type is meaningful to code.
 */
public class Trigger {
}
