// Stand-in for a Umeng share SDK type that the app only names as a field type: no share service here.
package com.umeng.socialize.b;

public class c_2 {
}
