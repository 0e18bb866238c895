/*
 * Holds the app's custom permission name as a string constant.
 */
package com.sollevia.bouygues.btv;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.example.tv.android.permission.C2D_MESSAGE";
  }
}
