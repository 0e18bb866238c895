package com.sollevia.bouygues.btv.rpvr.model.box;

import java.util.LinkedList;

// Additional info for GSON: in case only one element is in the list the json will not be array but just
// and element. BoxListAdapter immediately parses/adds this element to the list.
public class BoxList<T> extends LinkedList<T> {

}
