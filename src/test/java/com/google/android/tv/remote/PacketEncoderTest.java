package com.google.android.tv.remote;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;

import org.junit.Test;

public class PacketEncoderTest {

    /** The configure packet carries the input mode, the screen size and the remote's maximum pointer count. */
    @Test
    public void configureCarriesTheMaximumPointerCount() {
        ByteBuffer packet = ByteBuffer.wrap(new PacketEncoder().encodeConfigure(1920, 1080, 3, 2));
        assertEquals(13, packet.getShort(2));
        assertEquals(2, packet.get(16));
    }
}
