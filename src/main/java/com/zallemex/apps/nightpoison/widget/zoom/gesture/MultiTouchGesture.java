/*
 * Turns the pointer positions recorded by a PointerTracker into a pan, a pinch scale and a
 * rotation, each measured from the gesture's start positions. The constructor makes this object
 * the tracker's listener, so the tracker's begin, update and end callbacks are passed on to a
 * Listener with this gesture as the argument. Touch events go straight through onTouchEvent to the
 * tracker. The getters read the tracker's arrays live, so they reflect the latest event the
 * tracker handled. commitPositions moves the baseline to the current positions.
 */
package com.zallemex.apps.nightpoison.widget.zoom.gesture;

import android.view.MotionEvent;

public class MultiTouchGesture implements PointerTracker.TrackerListener {

  private final PointerTracker tracker;
  /**
   * May stay null; tracker callbacks are then dropped.
   */
  private Listener listener = null;

  public MultiTouchGesture(final PointerTracker tracker) {
    this.tracker = tracker;
    // Replaces any listener already set on the tracker, so the tracker's callbacks reach only this
    // object.
    tracker.setListener(this);
  }

  public static MultiTouchGesture create() {
    return new MultiTouchGesture(PointerTracker.create());
  }

  public void setListener(final Listener listener) {
    this.listener = listener;
  }

  public void reset() {
    tracker.reset();
  }

  public boolean onTouchEvent(final MotionEvent event) {
    // Always true, because the tracker reports every event as consumed.
    return tracker.onTouchEvent(event);
  }

  @Override
  public void onGestureBegin(PointerTracker tracker) {
    if (listener != null) {
      listener.onGestureBegin(this);
    }
  }

  @Override
  public void onGestureUpdate(PointerTracker tracker) {
    if (listener != null) {
      listener.onGestureUpdate(this);
    }
  }

  @Override
  public void onGestureEnd(PointerTracker tracker) {
    if (listener != null) {
      listener.onGestureEnd(this);
    }
  }

  /**
   * Mean of the first length entries. It returns 0 when length is 0, so the centers read 0 before
   * any pointer is tracked.
   */
  private float average(final float[] values, final int length) {
    float sum = 0;
    for (int index = 0; index < length; index++) {
      sum += values[index];
    }
    return length > 0 ? sum / length : 0;
  }

  /**
   * Makes the current positions the new start, so translation drops to 0 and scale and rotation
   * restart from here. The tracker does this only while active, and sends end and then begin.
   */
  public void commitPositions() {
    tracker.resetStartPositions();
  }

  public boolean isInProgress() {
    return tracker.isInProgress();
  }

  public float getStartCenterX() {
    return average(tracker.getStartXs(), tracker.getPointerCount());
  }

  public float getStartCenterY() {
    return average(tracker.getStartYs(), tracker.getPointerCount());
  }

  /**
   * Shift of the pointers' mean X since the start positions. Starts at 100 and 300 (center 200)
   * moving to 150 and 350 (center 250) give 50.
   */
  public float getTranslationX() {
    float currentCenterX = average(tracker.getCurrentXs(), tracker.getPointerCount());
    float startCenterX = average(tracker.getStartXs(), tracker.getPointerCount());
    return currentCenterX - startCenterX;
  }

  public float getTranslationY() {
    float currentCenterY = average(tracker.getCurrentYs(), tracker.getPointerCount());
    float startCenterY = average(tracker.getStartYs(), tracker.getPointerCount());
    return currentCenterY - startCenterY;
  }

  /**
   * Ratio of the current distance between the first two tracked pointers to their distance at the
   * start. A start gap of dx 60, dy 80 (100) growing to 200 gives 2. With fewer than two pointers
   * the scale is 1.
   */
  public float getScale() {
    float scale;
    if (tracker.getPointerCount() < 2) {
      scale = 1;
    } else {
      float startDx = tracker.getStartXs()[1] - tracker.getStartXs()[0];
      float startDy = tracker.getStartYs()[1] - tracker.getStartYs()[0];
      float currentDx = tracker.getCurrentXs()[1] - tracker.getCurrentXs()[0];
      float currentDy = tracker.getCurrentYs()[1] - tracker.getCurrentYs()[0];
      float oldDist = (float) Math.hypot(startDx, startDy);
      float newDist = (float) Math.hypot(currentDx, currentDy);
      scale = newDist / oldDist;
    }
    return scale;
  }

  /**
   * Change in angle, in radians, of the vector from pointer 0 to pointer 1. Going from (1,0) at
   * angle 0 to (0,1) at π/2 gives π/2. With fewer than two pointers the rotation is 0.
   */
  public float getRotation() {
    float rotation;
    if (tracker.getPointerCount() < 2) {
      rotation = 0;
    } else {
      float startDx = tracker.getStartXs()[1] - tracker.getStartXs()[0];
      float startDy = tracker.getStartYs()[1] - tracker.getStartYs()[0];
      float currentDx = tracker.getCurrentXs()[1] - tracker.getCurrentXs()[0];
      float currentDy = tracker.getCurrentYs()[1] - tracker.getCurrentYs()[0];
      float oldAngle = (float) Math.atan2(startDy, startDx);
      float newAngle = (float) Math.atan2(currentDy, currentDx);
      rotation = newAngle - oldAngle;
    }
    return rotation;
  }

  public interface Listener {

    void onGestureBegin(MultiTouchGesture gesture);

    void onGestureUpdate(MultiTouchGesture gesture);

    void onGestureEnd(MultiTouchGesture gesture);

  }

}
