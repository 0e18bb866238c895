// Stand-in for a Fabric kit (Fabric repository, served by no registry); see Fabric.
package io.fabric.sdk.android;

public abstract class Kit {
}
