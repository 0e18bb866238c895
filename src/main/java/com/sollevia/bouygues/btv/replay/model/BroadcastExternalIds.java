package com.sollevia.bouygues.btv.replay.model;

import java.io.Serializable;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Builder
@Getter
@EqualsAndHashCode
public class BroadcastExternalIds implements Serializable {
    private String ab;
}
