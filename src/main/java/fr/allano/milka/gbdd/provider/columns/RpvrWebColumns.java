/*
 * Column names shared by both web content base classes through implementation.
 */
package fr.allano.milka.gbdd.provider.columns;

public interface RpvrWebColumns {

    String TITLE = "title";
    String URL = "url";
    String IMAGE_NAME = "imageName";
    String ADD_TIME = "addTime";

}
