/*
 * Concrete subclass of EpgDetailsActivity that inherits all of its behaviour unchanged.
 */
package com.sollevia.bouygues.btv.epgDetails.activity;

public class EpgDetailsActivityPhone extends EpgDetailsActivity {
}
