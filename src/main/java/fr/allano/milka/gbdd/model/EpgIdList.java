package fr.allano.milka.gbdd.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EpgIdList {
    /**
     * Starts as an empty list. setValue keeps the given list itself, so passing null makes
     * getValue return null.
     */
    private List<Long> value = new ArrayList<Long>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor
     *
     */
    public EpgIdList() {
    }

    /**
     *
     * @return
     * The value
     */
    public List<Long> getValue() {
        // Returns the live list. Ids a caller adds or removes change this object.
        return value;
    }

    /**
     *
     * @param value (Values computed by the EPG allowing to retrieve the event information)
     */
    public void setValue(List<Long> value) {
        this.value = value;
    }

    /**
     *
     * @return
     * The additionalProperties
     */
    public Map<String, Object> getAdditionalProperties() {
        // The live map, never replaced, so it is never null.
        return additionalProperties;
    }

    public void setAdditionalProperties(String name, Object value) {
        // A repeated name overwrites the earlier value instead of keeping both.
        this.additionalProperties.put(name, value);
    }
}
