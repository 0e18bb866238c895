/*
 * Stand-in for Salesforce Marketing Cloud's InitializationStatus (see MarketingCloudSdk): the result that
 * init reports to its listener.
 */
package com.salesforce.marketingcloud;

public final class InitializationStatus {

    public enum Status { SUCCESS, COMPLETED_WITH_DEGRADED_FUNCTIONALITY, FAILED }

    private final Status status;

    InitializationStatus(Status status) {
        this.status = status;
    }

    public Status status() {
        return status;
    }

    public boolean isUsable() {
        return status != Status.FAILED;
    }

    /** The stand-in uses no location services, so they never fail. */
    public boolean locationsError() {
        return false;
    }

    public int locationPlayServicesStatus() {
        return 0;
    }
}
