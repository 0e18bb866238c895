package com.sollevia.bouygues.btv.rpvr.model.box;

import lombok.Getter;
import lombok.Setter;

/**
 * The status of a box reply: "0" is success, other codes are mapped by RpvrBoxErrorResolver.
 */
@Getter
@Setter
public class Check {
    private String errorCode;
}
