/*
 * Phone entry point; inherits all trailer behaviour from TrailerPlayerActivity unchanged.
 */
package com.sollevia.bouygues.btv.trailer.activity;

public class TrailerPlayerActivityPhone extends TrailerPlayerActivity {
}
