// Stand-in for the AT Internet SDK's custom variable (see Tracker).
package com.atinternet.tracker;

public class CustomVar {

    public enum CustomVarType {
        App, Screen
    }

    final int varId;
    final String value;
    final CustomVarType type;

    CustomVar(int varId, String value, CustomVarType type) {
        this.varId = varId;
        this.value = value;
        this.type = type;
    }
}
