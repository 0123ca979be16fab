/*
 * Declares an empty package-private class that holds no members or behavior.
 */
package com.zallemex.framework.widget;

class Placeholder {}
