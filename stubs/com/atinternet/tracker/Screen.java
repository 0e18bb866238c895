// Stand-in for the AT Internet SDK's screen hit (see Tracker): sendView sends a "screen" hit.
package com.atinternet.tracker;

import java.util.LinkedHashMap;
import java.util.Map;

public class Screen {

    private final Tracker tracker;
    private final String name;
    private int level2;
    private String chapter1;
    private String chapter2;
    private String chapter3;

    Screen(Tracker tracker, String name) {
        this.tracker = tracker;
        this.name = name;
    }

    public Screen setLevel2(int level2) {
        this.level2 = level2;
        return this;
    }

    public Screen setChapter1(String chapter1) {
        this.chapter1 = chapter1;
        return this;
    }

    public Screen setChapter2(String chapter2) {
        this.chapter2 = chapter2;
        return this;
    }

    public Screen setChapter3(String chapter3) {
        this.chapter3 = chapter3;
        return this;
    }

    public void sendView() {
        Map<String, String> parameters = new LinkedHashMap<>();
        parameters.put("p", Tracker.label(name, chapter1, chapter2, chapter3));
        // Sends s2=0 when no level 2 was set; the SDK leaves s2 out then.
        parameters.put("s2", String.valueOf(level2));
        tracker.send("screen", parameters);
    }
}
