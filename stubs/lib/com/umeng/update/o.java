// Stand-in for the Umeng update response: no update service here.
package com.umeng.update;

public class o {
}
