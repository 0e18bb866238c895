package com.google.android.tv.remote;

/** One sample of a motion event: its time and the location of each pointer. */
public class TouchRecord {

  final long eventTime;
  final Location[] locations;

  public TouchRecord(long eventTime, Location[] locations) {
    this.eventTime = eventTime;
    this.locations = locations;
  }

  /** A pointer location, in pixels, with the screen density it was taken at. */
  public static class Location {
    final float x;
    final float y;
    final float dpi;

    public Location(float x, float y, float dpi) {
      this.x = x;
      this.y = y;
      this.dpi = dpi;
    }
  }
}
