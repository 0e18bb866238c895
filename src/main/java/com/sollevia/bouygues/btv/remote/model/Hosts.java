/*
 * Gson root model whose "hosts" key holds a HostsList; Lombok adds the builder and the getter.
 */
package com.sollevia.bouygues.btv.remote.model;

import com.google.gson.annotations.SerializedName;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class Hosts {

    @SerializedName("hosts")
    private final HostsList hostsList;
}
