// Stand-in for the TV box's SNMP v1 agent on the local network (a device that can't be had): it
// listens on 127.0.0.1 (a free UDP port), records each SET request (object identifier and octet
// string value) and answers it with a GetResponse of error status 0.
package standin;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class StandInSnmpBox implements AutoCloseable {

    private final DatagramSocket socket;
    private final List<String> sets = new ArrayList<>();

    public static StandInSnmpBox start() throws Exception {
        return new StandInSnmpBox();
    }

    private StandInSnmpBox() throws Exception {
        socket = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::serve, "stand-in SNMP box");
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** The SET requests received, as "oid=value", in order. */
    public synchronized List<String> sets() {
        return new ArrayList<>(sets);
    }

    /** Waits until n SET requests have arrived or timeoutMs has passed; returns them. */
    public synchronized List<String> awaitSets(int n, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (sets.size() < n && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return new ArrayList<>(sets);
    }

    @Override
    public void close() {
        socket.close();
    }

    private void serve() {
        byte[] buffer = new byte[1500];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                byte[] answer = answer(java.util.Arrays.copyOf(buffer, packet.getLength()));
                if (answer != null) {
                    socket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                }
            } catch (Exception e) {
                // closed, or a datagram that is no SNMP message: ignored
            }
        }
    }

    /** Reads a SetRequest, records its variables and builds the GetResponse. */
    private byte[] answer(byte[] message) {
        int[] pos = {0};
        if (tag(message, pos, 0x30) < 0) return null;
        int versionStart = pos[0];
        skip(message, pos, 0x02);
        skip(message, pos, 0x04);
        byte[] head = java.util.Arrays.copyOfRange(message, versionStart, pos[0]);
        if (tag(message, pos, 0xA3) < 0) return null;
        int pduStart = pos[0];
        skip(message, pos, 0x02);
        byte[] requestId = java.util.Arrays.copyOfRange(message, pduStart, pos[0]);
        skip(message, pos, 0x02);
        skip(message, pos, 0x02);
        int bindsStart = pos[0];
        int bindsLength = tag(message, pos, 0x30);
        byte[] binds = java.util.Arrays.copyOfRange(message, bindsStart, pos[0] + bindsLength);
        int end = pos[0] + bindsLength;
        while (pos[0] < end) {
            tag(message, pos, 0x30);
            int oidLength = tag(message, pos, 0x06);
            String oid = oid(message, pos[0], oidLength);
            pos[0] += oidLength;
            int valueLength = tag(message, pos, 0x04);
            String value = new String(message, pos[0], valueLength, StandardCharsets.UTF_8);
            pos[0] += valueLength;
            synchronized (this) {
                sets.add(oid + "=" + value);
                notifyAll();
            }
        }
        byte[] pdu = tlv(0xA2, concat(requestId, new byte[] {0x02, 0x01, 0x00, 0x02, 0x01, 0x00}, binds));
        return tlv(0x30, concat(head, pdu));
    }

    private static int tag(byte[] data, int[] pos, int tag) {
        if ((data[pos[0]] & 0xFF) != tag) return -1;
        pos[0]++;
        int length = data[pos[0]++] & 0xFF;
        if (length >= 0x80) {
            int bytes = length & 0x7F;
            length = 0;
            for (int i = 0; i < bytes; i++) length = (length << 8) | (data[pos[0]++] & 0xFF);
        }
        return length;
    }

    private static void skip(byte[] data, int[] pos, int tag) {
        int length = tag(data, pos, tag);
        pos[0] += length;
    }

    private static String oid(byte[] data, int start, int length) {
        StringBuilder sb = new StringBuilder();
        long value = 0;
        for (int i = start; i < start + length; i++) {
            value = (value << 7) | (data[i] & 0x7F);
            if ((data[i] & 0x80) == 0) {
                if (sb.length() == 0) sb.append(value / 40).append('.').append(value % 40);
                else sb.append('.').append(value);
                value = 0;
            }
        }
        return sb.toString();
    }

    private static byte[] tlv(int tag, byte[] value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        if (value.length < 0x80) {
            out.write(value.length);
        } else {
            out.write(0x82);
            out.write(value.length >> 8);
            out.write(value.length);
        }
        out.write(value, 0, value.length);
        return out.toByteArray();
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.write(part, 0, part.length);
        return out.toByteArray();
    }
}
