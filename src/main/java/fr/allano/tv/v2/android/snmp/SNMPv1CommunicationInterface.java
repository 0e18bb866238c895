/*
 * Builds an SNMP v1 SetRequest by hand in BER: encodeOid, integer, tlv and concat produce byte
 * arrays that nest into varbind, PDU and message, which go out on one UDP socket opened by the
 * constructor. The answer is read field by field with Reader. Answers whose request id differs
 * from the one just sent are dropped until a match arrives or the two-second socket timeout
 * throws. The socket lives as long as the object and is closed by closeConnection.
 */
package fr.allano.tv.v2.android.snmp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * SNMP v1 client over UDP: sends a SetRequest for one variable to an agent and reads its GetResponse.
 */
public class SNMPv1CommunicationInterface {

	/**
	 * BER tag bytes: universal INTEGER, OCTET STRING, OBJECT IDENTIFIER and SEQUENCE, then the
	 * constructed context tags of the GetResponse and SetRequest PDUs.
	 */
	private static final int TAG_INTEGER = 0x02;
	private static final int TAG_OCTET_STRING = 0x04;
	private static final int TAG_OID = 0x06;
	private static final int TAG_SEQUENCE = 0x30;
	private static final int TAG_GET_RESPONSE = 0xA2;
	private static final int TAG_SET_REQUEST = 0xA3;
	/**
	 * A receive that waits longer than this throws SocketTimeoutException, an IOException, out of
	 * setMIBEntry.
	 */
	private static final int TIMEOUT_MS = 2000;

	private final int mVersion;
	private final InetAddress mHost;
	private final byte[] mCommunity;
	private final int mPort;
	private final DatagramSocket mSocket;
	/**
	 * Increased for each request so that each SET can be matched with its own answer.
	 */
	private int mRequestId = 1;

	public SNMPv1CommunicationInterface(int version, InetAddress host, String community, int port) throws SocketException {
		mVersion = version;
		mHost = host;
		mCommunity = community.getBytes(StandardCharsets.UTF_8);
		mPort = port;
		mSocket = new DatagramSocket();
		mSocket.setSoTimeout(TIMEOUT_MS);
	}

	/**
	 * Sets the variable of identifier oid to value on the agent, and waits for its answer.
	 */
	public synchronized void setMIBEntry(String oid, SNMPOctetString value) throws IOException, SNMPBadValueException, SNMPSetException {
		int requestId = mRequestId++;
		byte[] varBind = tlv(TAG_SEQUENCE, concat(tlv(TAG_OID, encodeOid(oid)), tlv(TAG_OCTET_STRING, value.getBytes())));
		// Error status and error index are sent as 0 in a request; only the agent's answer fills
		// them.
		byte[] pdu = tlv(TAG_SET_REQUEST, concat(integer(requestId), integer(0), integer(0), tlv(TAG_SEQUENCE, varBind)));
		byte[] message = tlv(TAG_SEQUENCE, concat(integer(mVersion), tlv(TAG_OCTET_STRING, mCommunity), pdu));
		mSocket.send(new DatagramPacket(message, message.length, mHost, mPort));

		// A longer datagram is cut to this size, and its outer length then fails Reader's
		// truncation check.
		byte[] buffer = new byte[1500];
		while (true) {
			DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
			mSocket.receive(answer);
			// Only the received length is parsed, because the buffer is reused on each pass of the
			// loop.
			Reader reader = new Reader(Arrays.copyOf(buffer, answer.getLength()));
			reader.enter(TAG_SEQUENCE);
			reader.integer(); // version
			reader.skip(TAG_OCTET_STRING);
			// An answer that is malformed or is not a GetResponse throws SNMPBadValueException
			// instead of being skipped.
			reader.enter(TAG_GET_RESPONSE);
			if (reader.integer() != requestId) {
				continue; // answer to an earlier request
			}
			int errorStatus = reader.integer();
			int errorIndex = reader.integer();
			if (errorStatus != 0) {
				throw new SNMPSetException("SET " + oid + " refused", errorStatus, errorIndex);
			}
			return;
		}
	}

	public void closeConnection() throws SocketException {
		mSocket.close();
	}

	private static byte[] encodeOid(String oid) throws SNMPBadValueException {
		String[] arcs = oid.split("\\.");
		if (arcs.length < 2) {
			throw new SNMPBadValueException("Bad object identifier " + oid);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			long[] values = new long[arcs.length - 1];
			values[0] = Long.parseLong(arcs[0]) * 40 + Long.parseLong(arcs[1]);
			for (int i = 2; i < arcs.length; i++) {
				values[i - 1] = Long.parseLong(arcs[i]);
			}
			for (long value : values) {
				// Index of the highest set bit. OR-ing in 1 turns a zero value's -1 into 0, so
				// zero still gets one byte. For 311 the index is 8 and bits starts at 7, which
				// writes 0x82 and then 0x37.
				int shift = 63 - Long.numberOfLeadingZeros(value | 1);
				for (int bits = shift / 7 * 7; bits > 0; bits -= 7) {
					out.write((int) ((value >> bits) & 0x7F) | 0x80);
				}
				out.write((int) (value & 0x7F));
			}
		} catch (NumberFormatException e) {
			throw new SNMPBadValueException("Bad object identifier " + oid);
		}
		return out.toByteArray();
	}

	/**
	 * Keeps the shortest two's-complement form by dropping a leading byte while the bits below it
	 * already carry the sign. 1 becomes 0x01; 128 keeps two bytes, 0x00 0x80, so that it is not
	 * read back as negative.
	 */
	private static byte[] integer(int value) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int bytes = 4;
		while (bytes > 1 && ((value >> ((bytes - 1) * 8 - 1)) == 0 || (value >> ((bytes - 1) * 8 - 1)) == -1)) {
			bytes--;
		}
		for (int i = bytes - 1; i >= 0; i--) {
			out.write(value >> (i * 8));
		}
		return tlv(TAG_INTEGER, out.toByteArray());
	}

	/**
	 * A length below 0x80 takes one byte. Longer content gets 0x81 or 0x82 and then one or two
	 * length bytes: a 200-byte value is headed 0x81 0xC8.
	 */
	private static byte[] tlv(int tag, byte[] value) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(tag);
		if (value.length < 0x80) {
			out.write(value.length);
		} else {
			int bytes = value.length < 0x100 ? 1 : 2;
			out.write(0x80 | bytes);
			for (int i = bytes - 1; i >= 0; i--) {
				out.write(value.length >> (i * 8));
			}
		}
		out.write(value, 0, value.length);
		return out.toByteArray();
	}

	private static byte[] concat(byte[]... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] part : parts) {
			out.write(part, 0, part.length);
		}
		return out.toByteArray();
	}

	/**
	 * Reads the BER fields of an answer in order.
	 */
	private static class Reader {
		private final byte[] mData;
		private int mPos;

		Reader(byte[] data) {
			mData = data;
		}

		/** Reads a tag and its length; returns the length. */
		private int header(int tag) throws SNMPBadValueException {
			// Needs the tag and length bytes and the expected tag, and leaves mPos on the content.
			// A long-form length is read from the number of bytes given in its low seven bits.
			if (mPos + 2 > mData.length || (mData[mPos] & 0xFF) != tag) {
				throw new SNMPBadValueException("Unexpected SNMP answer");
			}
			mPos++;
			int length = mData[mPos++] & 0xFF;
			if (length >= 0x80) {
				int bytes = length & 0x7F;
				length = 0;
				for (int i = 0; i < bytes && mPos < mData.length; i++) {
					length = (length << 8) | (mData[mPos++] & 0xFF);
				}
			}
			if (mPos + length > mData.length) {
				throw new SNMPBadValueException("Truncated SNMP answer");
			}
			return length;
		}

		/**
		 * Consumes only the header, so the next read starts at the field's first child.
		 */
		void enter(int tag) throws SNMPBadValueException {
			header(tag);
		}

		void skip(int tag) throws SNMPBadValueException {
			int length = header(tag);
			mPos += length;
		}

		int integer() throws SNMPBadValueException {
			int length = header(TAG_INTEGER);
			// The first byte is sign-extended and later bytes are appended unsigned, so 0x00 0x80
			// reads as 128 and 0xFF reads as -1.
			int value = length > 0 ? mData[mPos] : 0;
			for (int i = 1; i < length; i++) {
				value = (value << 8) | (mData[mPos + i] & 0xFF);
			}
			mPos += length;
			return value;
		}
	}
}
