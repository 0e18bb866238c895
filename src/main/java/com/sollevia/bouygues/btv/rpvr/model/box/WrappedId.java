package com.sollevia.bouygues.btv.rpvr.model.box;

import lombok.Getter;
import lombok.Setter;

/**
 * An element that carries only an "id" attribute, such as EPGId.
 */
@Getter
@Setter
public class WrappedId {
    private String id;
}
