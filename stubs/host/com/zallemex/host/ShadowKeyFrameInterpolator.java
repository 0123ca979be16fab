// Host-side stand-in for the native key frames behind android.graphics.Interpolator (a scroll bar's fade), which legacy graphics leaves out.
package com.zallemex.host;

import android.graphics.Interpolator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.TreeMap;

/** Values run in a straight line from key frame to key frame; past the last one the fade has ended. */
@Implements(Interpolator.class)
public class ShadowKeyFrameInterpolator {
    private final TreeMap<Integer, float[]> frames = new TreeMap<>();

    /** Each frame is kept as its time followed by its values. */
    @Implementation
    protected void setKeyFrame(int index, int msec, float[] values, float[] blend) {
        float[] frame = new float[values.length + 1];
        frame[0] = msec;
        System.arraycopy(values, 0, frame, 1, values.length);
        frames.put(index, frame);
    }

    @Implementation
    protected Interpolator.Result timeToValues(int msec, float[] values) {
        float[] from = null, to = null;
        for (float[] frame : frames.values()) {
            if (frame[0] <= msec) {
                from = frame;
            } else if (to == null) {
                to = frame;
            }
        }
        float t = from == null ? 1 : to == null ? 0 : (msec - from[0]) / (to[0] - from[0]);
        for (int i = 0; values != null && (from != null || to != null) && i < values.length; i++) {
            values[i] = from == null ? to[i + 1] : to == null ? from[i + 1] : from[i + 1] + (to[i + 1] - from[i + 1]) * t;
        }
        return from == null ? Interpolator.Result.FREEZE_START : to == null ? Interpolator.Result.FREEZE_END : Interpolator.Result.NORMAL;
    }
}
