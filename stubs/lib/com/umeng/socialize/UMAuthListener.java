// Stand-in for the Umeng share SDK's sign-in listener: no sign-in service here.
package com.umeng.socialize;

public interface UMAuthListener {
}
