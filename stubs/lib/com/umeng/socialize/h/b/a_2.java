// Stand-in for the Umeng share SDK's WeChat callback screen: no WeChat here.
package com.umeng.socialize.h.b;

import android.app.Activity;

public class a_2 extends Activity {
}
