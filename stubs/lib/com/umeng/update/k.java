// Stand-in for the Umeng update listener: no update service here.
package com.umeng.update;

public interface k {
    /** onUpdateReturned(status, response); status 0 means an update is there. */
    void a(int status, o response);
}
