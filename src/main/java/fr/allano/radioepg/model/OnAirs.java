/*
 * Holds on-air programs in list order; the first entry counts as the current program.
 */
package fr.allano.radioepg.model;

import java.util.ArrayList;

public class OnAirs {
    
    public ArrayList<OnAir> mPrograms = new ArrayList<OnAir>();
    
    public OnAir getCurrentOnAirProgram() {
        // Returns null when the list is null or empty, so callers must check before use.
        return mPrograms != null && mPrograms.size() > 0 ? mPrograms.get(0) : null;
    }

}
