/*
 * Tablet variant of the home activity that inherits all of its behaviour.
 */
package com.sollevia.bouygues.btv.home.activity;

public class HomeActivityTablet extends HomeActivity {
}
