// Stand-in for the AT Internet SDK's gesture hit (see Tracker): sendTouch sends a "click" hit
// whose "click" parameter names the action.
package com.atinternet.tracker;

import java.util.LinkedHashMap;
import java.util.Map;

public class Gesture {

    public enum Action {
        Touch, Navigate, Download, Exit, Search
    }

    private final Tracker tracker;
    private final String name;
    private final String[] chapters;
    private int level2;
    private Action action = Action.Touch;

    Gesture(Tracker tracker, String name, String... chapters) {
        this.tracker = tracker;
        this.name = name;
        this.chapters = chapters;
    }

    public Gesture setLevel2(int level2) {
        this.level2 = level2;
        return this;
    }

    public Gesture setAction(Action action) {
        this.action = action;
        return this;
    }

    public void sendTouch() {
        Map<String, String> parameters = new LinkedHashMap<>();
        parameters.put("p", Tracker.label(name, chapters));
        parameters.put("s2", String.valueOf(level2));
        // Puts the enum name, such as Touch, where the SDK sends a one-letter click type.
        parameters.put("click", action.name());
        tracker.send("click", parameters);
    }
}
