/*
 * Holds a parsed contract list and gives back the id of its first entry, or an empty string when
 * the list is null or empty.
 */
package com.sollevia.bouygues.btv.notifications.model;

import java.util.List;

public class Contract {

    private List<Ids> contract;

    public String getContractId() {
        return contract != null && !contract.isEmpty() ? contract.get(0).id : "";
    }

    /**
     * Only the first entry's id is ever read, and only by getContractId; any other entries are
     * ignored.
     */
    private class Ids {
        private String id;
    }
}
