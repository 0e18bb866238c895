/*
 * Declares six string keys for environment values, namely library version, operating system name
 * and version, and device model, vendor and type.
 */
package fr.belvivel.sesamanalytics.utils;

/**
 * Keys for environment values
 */

public class KeyMapEnv{
  public static final String LIB_PERF_VERSION = "libPerfVersion";
  public static final String OS_NAME = "osName";
  public static final String OS_VERSION = "osVersion";
  public static final String DEVICE_MODEL = "deviceModel";
  public static final String DEVICE_VENDOR = "deviceVendor";
  public static final String DEVICE_TYPE = "deviceType";
}
