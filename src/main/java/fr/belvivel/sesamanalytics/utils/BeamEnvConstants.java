/*
 * Declares four string keys for environment values, each a public static final field holding a
 * fixed literal.
 */
package fr.belvivel.sesamanalytics.utils;

/**
 * Constant values for env
 */

public class BeamEnvConstants {

  public static final String PROJECT_ID = "projectId";
  public static final String LIB_BEAM_VERSION = "libBeamVersion";
  public static final String BEAM_JS_VERSION = "beamJsVersion";
  public static final String BBOX_TAB_VERSION = "bboxTabVersion";
}
