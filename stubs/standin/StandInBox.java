// Stand-in for the set-top boxes on the home network (devices, not rebuilt): one Android TV box
// that speaks the remote's packet format over TCP (com.google.android.tv.remote) and one older box
// that takes SNMP v1 SETs over UDP. Both listen on free ports of this machine; start() points the
// app's settings at them (btv.tvRemoteBoxes, btv.snmpPort). received() lists what they got.
package standin;

import com.google.android.tv.remote.PacketEncoder;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInBox implements Closeable {

    private static final byte CONFIGURE = 0;
    private static final byte KEY_EVENT = 2;
    private static final byte STRING = 15;
    private static final byte INTENT = 16;
    private static final byte IME_MESSAGE = 18;
    private static final byte INTERACTIVE = 19;

    private final String pairingCode;
    private final ServerSocket tvServer;
    private final Snmp snmp;
    private final List<String> received = new CopyOnWriteArrayList<>();
    private volatile boolean paired;

    private StandInBox(String pairingCode) throws IOException {
        this.pairingCode = pairingCode;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        tvServer = new ServerSocket(0, 5, loopback);
        Thread accept = new Thread(this::acceptLoop, "StandInBox tv");
        accept.setDaemon(true);
        accept.start();
        DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping(new UdpAddress(loopback, 0));
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
        dispatcher.addMessageProcessingModel(new MPv1());
        snmp = new Snmp(dispatcher, transport);
        snmp.addCommandResponder(new CommandResponder() {
            @Override
            public <A extends org.snmp4j.smi.Address> void processPdu(CommandResponderEvent<A> event) {
                PDU request = event.getPDU();
                // A PDU that is not a SET, such as a GET, is dropped here with no response,
                // whereas an SNMP agent answers a GET; a client that asks this box waits until its
                // own timeout.
                if (request == null || request.getType() != PDU.SET) {
                    return;
                }
                for (VariableBinding binding : request.getVariableBindings()) {
                    received.add("snmp " + binding.getOid() + "=" + binding.getVariable());
                }
                // Every SET is answered noError with its bindings echoed back, whatever the OID or
                // value, where an SNMP v1 agent answers an unknown or unwritable OID with an error
                // status such as noSuchName.
                PDU response = (PDU) request.clone();
                response.setType(PDU.RESPONSE);
                response.setErrorStatus(PDU.noError);
                try {
                    event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(), event.getSecurityModel(),
                            event.getSecurityName(), event.getSecurityLevel(), response, event.getMaxSizeResponsePDU(),
                            event.getStateReference(), new StatusInformation());
                } catch (Exception e) {
                    received.add("snmp error " + e);
                }
            }
        });
        snmp.listen();
    }

    /** Starts both boxes and points the app's settings at them. */
    public static StandInBox start(String name, String pairingCode) throws IOException {
        StandInBox box = new StandInBox(pairingCode);
        System.setProperty("btv.tvRemoteBoxes", name + "@127.0.0.1:" + box.tvServer.getLocalPort());
        System.setProperty("btv.snmpPort", String.valueOf(((UdpAddress) box.snmp.getMessageDispatcher().getTransportMappings()
                .iterator().next().getListenAddress()).getPort()));
        return box;
    }

    /** What the boxes received, in order: "key ACTION CODE", "text ...", "intent ...", "snmp OID=VALUE". */
    public List<String> received() {
        return received;
    }

    /** Waits up to five seconds until the boxes have received n orders; returns what they received. */
    public List<String> received(int n) throws InterruptedException {
        for (int i = 0; i < 500 && received.size() < n; i++) {
            Thread.sleep(10);
        }
        return received;
    }

    private void acceptLoop() {
        while (!tvServer.isClosed()) {
            try {
                Socket socket = tvServer.accept();
                Thread client = new Thread(() -> serve(socket), "StandInBox client");
                client.setDaemon(true);
                client.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        PacketEncoder encoder = new PacketEncoder();
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                byte[] packet = PacketEncoder.readPacket(in);
                ByteBuffer payload = ByteBuffer.wrap(packet, 1, packet.length - 1);
                switch (packet[0]) {
                    case CONFIGURE:
                        out.write(encoder.encodeConfigureResult(paired, 0));
                        break;
                    case STRING:
                        String text = new String(packet, 1, packet.length - 1, StandardCharsets.UTF_8);
                        paired = pairingCode.equals(text);
                        received.add("pairing " + text + (paired ? " accepted" : " refused"));
                        out.write(encoder.encodeConfigureResult(paired, 0));
                        break;
                    case KEY_EVENT:
                        payload.getInt();
                        short action = payload.getShort();
                        short keyCode = payload.getShort();
                        received.add("key " + action + " " + keyCode);
                        break;
                    case INTENT:
                        received.add("intent " + new String(packet, 1, packet.length - 1, StandardCharsets.UTF_8));
                        break;
                    case IME_MESSAGE:
                        received.add("text " + new String(packet, 6, packet.length - 6, StandardCharsets.UTF_8));
                        break;
                    case INTERACTIVE:
                        received.add("interactive " + packet[1]);
                        break;
                    default:
                        received.add("packet " + packet[0]);
                }
                out.flush();
            }
        } catch (IOException e) {
            // the remote disconnected
        }
    }

    @Override
    public void close() {
        try {
            tvServer.close();
            snmp.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
