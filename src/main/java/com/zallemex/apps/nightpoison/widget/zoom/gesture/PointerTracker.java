/*
 * Follows up to two pointers of a touch stream, keeping for each its id, its position when
 * tracking started and its latest position. Any down or up event restarts tracking: the gesture is
 * ended, the slots are refilled from the pointers still down, and the gesture resumes at once only
 * if it was active before. Move events update positions by pointer id, begin the gesture if it is
 * inactive and report an update. A cancel ends the gesture and clears the tracking. State lives in
 * parallel arrays indexed by slot, and the getters return those arrays themselves, not copies.
 */
package com.zallemex.apps.nightpoison.widget.zoom.gesture;

import android.view.MotionEvent;

public class PointerTracker {

  private static final int POINTER_COUNT = 2;
  private final int[] pointerIds = new int[POINTER_COUNT];
  private final float[] startX = new float[POINTER_COUNT];
  private final float[] startY = new float[POINTER_COUNT];
  private final float[] currentX = new float[POINTER_COUNT];
  private final float[] currentY = new float[POINTER_COUNT];
  private boolean active;
  private int trackedCount;
  private TrackerListener listener = null;

  public PointerTracker() {
    reset();
  }

  public static PointerTracker create() {
    return new PointerTracker();
  }

  public void setListener(final TrackerListener listener) {
    this.listener = listener;
  }

  /**
   * Clears only the ids and the count; the start and current arrays keep old values, so readers
   * must use getPointerCount to know how many slots are valid.
   */
  public void reset() {
    active = false;
    trackedCount = 0;
    for (int i = 0; i < POINTER_COUNT; i++) {
      pointerIds[i] = -1;
    }
  }

  /**
   * Hook checked on ACTION_MOVE before an inactive tracker begins; here it always allows starting.
   */
  protected boolean canStart() {
    return true;
  }

  private void beginGesture() {
    if (!active) {
      active = true;
      if (listener != null) {
        listener.onGestureBegin(this);
      }
    }
  }

  private void endGesture() {
    if (active) {
      active = false;
      if (listener != null) {
        listener.onGestureEnd(this);
      }
    }
  }

  /**
   * Maps slot tracked to an event pointer index, stepping past the pointer being lifted. With
   * three pointers and index 1 lifting, slot 0 reads index 0 and slot 1 reads index 2. On
   * ACTION_UP of the last pointer, slot 0 maps to index 1, which is out of range, so -1 is
   * returned and nothing is tracked.
   */
  private int findValidIndex(final MotionEvent event, final int tracked) {
    final int pointerCount = event.getPointerCount();
    final int action = event.getActionMasked();
    final int pointerIndex = event.getActionIndex();
    final boolean pointerUp = action == MotionEvent.ACTION_POINTER_UP
        || action == MotionEvent.ACTION_UP;
    // Skip over the pointer that is going up
    final int index = pointerUp && tracked >= pointerIndex ? tracked + 1 : tracked;
    return index >= pointerCount ? -1 : index;
  }

  public boolean onTouchEvent(final MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN: // falls through
      case MotionEvent.ACTION_UP: // falls through
      case MotionEvent.ACTION_POINTER_DOWN: // falls through
      case MotionEvent.ACTION_POINTER_UP:
        final boolean wasActive = active;
        endGesture();
        reset();
        for (int tracked = 0; tracked < POINTER_COUNT; tracked++) {
          final int index = findValidIndex(event, tracked);
          if (index == -1) break;
          pointerIds[tracked] = event.getPointerId(index);
          currentX[tracked] = startX[tracked] = event.getX(index);
          currentY[tracked] = startY[tracked] = event.getY(index);
          trackedCount++;
        }
        // The gesture restarts immediately only if one was running; otherwise it waits for the
        // next move.
        if (wasActive) {
          if (trackedCount > 0) {
            beginGesture();
          }
        }
        break;

      case MotionEvent.ACTION_MOVE:
        for (int tracked = 0; tracked < POINTER_COUNT; tracked++) {
          // Slots whose id is not found in this event keep their previous position.
          final int index = event.findPointerIndex(pointerIds[tracked]);
          if (index != -1) {
            currentX[tracked] = event.getX(index);
            currentY[tracked] = event.getY(index);
          }
        }
        if (!active && canStart()) {
          beginGesture();
        }
        if (active && listener != null) {
          listener.onGestureUpdate(this);
        }
        break;

      case MotionEvent.ACTION_CANCEL:
        endGesture();
        reset();
        break;
    }
    return true;
  }

  public void resetStartPositions() {
    if (active) {
      endGesture();
      for (int index = 0; index < POINTER_COUNT; index++) {
        startX[index] = currentX[index];
        startY[index] = currentY[index];
      }
      beginGesture();
    }
  }

  public boolean isInProgress() {
    return active;
  }

  public int getPointerCount() {
    return trackedCount;
  }

  public float[] getStartXs() {
    return startX;
  }

  public float[] getStartYs() {
    return startY;
  }

  public float[] getCurrentXs() {
    return currentX;
  }

  public float[] getCurrentYs() {
    return currentY;
  }

  public interface TrackerListener {

    void onGestureBegin(PointerTracker tracker);

    void onGestureUpdate(PointerTracker tracker);

    void onGestureEnd(PointerTracker tracker);

  }

}
