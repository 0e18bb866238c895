/*
 * Immutable event pairing a Program with a channel name; both are fixed at construction and only
 * read back through the getters. @ConstructorProperties names the constructor parameters for tools
 * that map properties to constructor arguments.
 */
package com.sollevia.bouygues.btv.replay.event;

import com.sollevia.bouygues.btv.replay.model.Program;

import java.beans.ConstructorProperties;

public class ShowProgramsEvent {
    private final Program program;
    private final String channelName;

    @ConstructorProperties({"program", "channelName"})
    public ShowProgramsEvent(Program program, String channelName) {
        this.program = program;
        this.channelName = channelName;
    }

    public Program getProgram() {
        return program;
    }

    public String getChannelName() {
        return channelName;
    }
}
