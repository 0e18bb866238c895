package com.google.android.tv.remote;

import android.view.MotionEvent;

/** This class has MotionEvent utilities. */
public class MotionEventUtils {

  /**
   * Only static helpers, so instances are never created.
   */
  private MotionEventUtils() {
  }

  /**
   * <p>
   *   Encodes the provided {@link MotionEvent} into a byte array.
   * </p>
   *
   * @param motionEvent For this motion event.
   * @param encoder Encode with this encoder.
   * @param dpi The screen density stored with every touch location.
   * @return A byte array of the encoded motion event.
   */
  public static byte[] encodeMotionEvent(MotionEvent motionEvent, PacketEncoder encoder,
      float dpi) {
    int numOfPointers = motionEvent.getPointerCount();
    int[] pointerIds = new int[numOfPointers];
    for (int i = 0; i < numOfPointers; i++) {
      // Pointer ids follow pointer index order, matching the location order in each record.
      pointerIds[i] = motionEvent.getPointerId(i);
    }
    int numOfHistoricalEvents = motionEvent.getHistorySize();
    // One slot per historical sample plus one for the current sample, so the array is never empty
    // even with no history.
    TouchRecord[] touchRecords = new TouchRecord[numOfHistoricalEvents + 1];

    for (int i = 0; i < numOfHistoricalEvents; i++) {
      TouchRecord.Location[] location = new TouchRecord.Location[numOfPointers];
      for (int j = 0; j < numOfPointers; j++) {
        location[j] = new TouchRecord.Location(motionEvent.getHistoricalX(j, i),
            motionEvent.getHistoricalY(j, i), dpi);
      }
      touchRecords[i] = new TouchRecord(motionEvent.getHistoricalEventTime(i), location);
    }
    TouchRecord.Location[] location = new TouchRecord.Location[numOfPointers];
    for (int i = 0; i < numOfPointers; i++) {
      location[i] = new TouchRecord.Location(motionEvent.getX(i),
          motionEvent.getY(i), dpi);
    }
    // The current sample goes last, after the historical samples, which keep the oldest-first
    // order of the event's history.
    touchRecords[numOfHistoricalEvents] =
        new TouchRecord((motionEvent.getEventTime()), location);

    return encoder.encodeMotionEvent(motionEvent.getAction(), pointerIds, touchRecords);
  }
}
