/*
 * Holds the project identifier as a single public mutable field.
 */
package fr.belvivel.sesamanalytics.models;

public class Options {

    public String projectId;
}
