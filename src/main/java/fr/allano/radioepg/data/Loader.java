/*
 * Declares an empty public class with no fields or methods.
 */
package fr.allano.radioepg.data;

public class Loader {
}
