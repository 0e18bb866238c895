// Stand-in for the AT Internet SDK's custom variables (see Tracker): the variables added before a
// hit go with that hit, as "x1" (App) or "f1" (Screen) parameters.
package com.atinternet.tracker;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomVars {

    private final Map<String, CustomVar> pending = new LinkedHashMap<>();

    public synchronized CustomVar add(int varId, String value, CustomVar.CustomVarType type) {
        CustomVar customVar = new CustomVar(varId, value, type);
        pending.put((type == CustomVar.CustomVarType.App ? "x" : "f") + varId, customVar);
        return customVar;
    }

    synchronized Map<String, String> drain() {
        Map<String, String> parameters = new LinkedHashMap<>();
        for (Map.Entry<String, CustomVar> entry : pending.entrySet()) {
            parameters.put(entry.getKey(), entry.getValue().value);
        }
        pending.clear();
        return parameters;
    }
}
