/*
 * Sends SNMP version 1 SET requests to one device over UDP with SNMP4J. The constructor opens a
 * UDP transport and starts listening, then fixes the target address, community and version.
 * setMIBEntry can then be called any number of times; each call blocks until an answer arrives or
 * the timeout expires. closeConnection releases the transport. IOExceptions from opening or
 * closing are rethrown as SocketException, with the original kept as cause.
 */
package com.sollevia.bouygues.btv.remote.sensation.snmp;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;

/**
 * An SNMP v1 link to one agent (the box), over UDP with SNMP4J: sets one MIB entry per call.
 */
public class SNMPv1CommunicationInterface {

    /**
     * Each request waits at most two seconds; with zero retries, one lost packet makes setMIBEntry
     * throw after that single wait.
     */
    private static final int TIMEOUT_MILLIS = 2000;

    private final Snmp snmp;
    private final CommunityTarget<UdpAddress> target;

    public SNMPv1CommunicationInterface(int version, InetAddress hostAddress, String community, int port) throws SocketException {
        try {
            snmp = new Snmp(new DefaultUdpTransportMapping());
            // listen must run before any send, because replies are read through this transport.
            snmp.listen();
        } catch (IOException e) {
            SocketException socketException = new SocketException(e.getMessage());
            socketException.initCause(e);
            throw socketException;
        }
        target = new CommunityTarget<>(new UdpAddress(hostAddress, port), new OctetString(community));
        // A version of 0 selects SNMP v1; any other number is passed through unchanged as the
        // SNMP4J version value.
        target.setVersion(version == 0 ? SnmpConstants.version1 : version);
        target.setTimeout(TIMEOUT_MILLIS);
        target.setRetries(0);
    }

    /**
     * Sends a SET of the entry and waits for the agent's answer; an error status, or no answer,
     * throws.
     */
    public void setMIBEntry(String oid, SNMPOctetString value) throws IOException {
        PDUv1 pdu = new PDUv1();
        pdu.setType(PDU.SET);
        pdu.add(new VariableBinding(new OID(oid), value.toOctetString()));
        // No response listener is passed, so send blocks here until the reply or the timeout.
        ResponseEvent<UdpAddress> event = snmp.send(pdu, target);
        PDU response = event.getResponse();
        // A null response means the timeout expired with no reply.
        if (response == null) {
            throw new IOException("No SNMP answer from " + target.getAddress());
        }
        if (response.getErrorStatus() != PDU.noError) {
            throw new IOException("SNMP error " + response.getErrorStatusText() + " for " + oid);
        }
    }

    public void closeConnection() throws SocketException {
        try {
            snmp.close();
        } catch (IOException e) {
            SocketException socketException = new SocketException(e.getMessage());
            socketException.initCause(e);
            throw socketException;
        }
    }
}
