/*
 * Declares an empty class with no fields or methods.
 */
package fr.allano.mediacenter.wrapper.android;

public class UPnPContext {

}
