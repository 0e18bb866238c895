/*
 * Turns remote-control actions into framed byte packets, and splits incoming frames back into type
 * and payload. Each encode method writes its payload into a ByteBuffer sized exactly for it and
 * passes that buffer to packet(), which puts version, type and a 16-bit size in front. readPacket
 * does the reverse: it checks the version and returns the type byte followed by the payload. Text
 * is always UTF-8. Strings and intents are cut at a byte limit, and motion events are capped at a
 * number of pointers and touch records. The class has no fields, so calls do not depend on one
 * another.
 */
package com.google.android.tv.remote;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Builds the remote's packets: a four-byte header (version, message type, payload size) and the
 * payload, in the layout PacketConstants describes.
 */
public class PacketEncoder {

  public byte[] encodeConfigure(int width, int height, int inputMode, int maxPointers) {
    // The payload is 4 + 4 * 2 + 1 = 13 bytes: input mode, width and height as ints, then
    // maxPointers cut to one byte, so 300 is sent as 44.
    return packet(PacketConstants.MT_CONFIGURE, ByteBuffer.allocate(4 + 4 * 2 + 1)
        .putInt(inputMode).putInt(width).putInt(height).put((byte) maxPointers));
  }

  /** Four bytes of meta state, then action, key code and event time. */
  public byte[] encodeKeyEvent(int action, int keyCode) {
    // The payload is 16 bytes. Action and key code are cast to short, so values above 32767 wrap,
    // and the time stamp is taken when the packet is encoded, not when the key was pressed.
    return packet(PacketConstants.MT_KEYEVENT, ByteBuffer.allocate(4 + 2 + 2 + 8)
        .putInt(0).putShort((short) action).putShort((short) keyCode).putLong(System.currentTimeMillis()));
  }

  public byte[] encodeMotionEvent(int action, int[] pointerIds, TouchRecord[] touchRecords) {
    int pointers = Math.min(pointerIds.length, PacketConstants.MAX_SUPPORTED_POINTERS);
    int records = Math.min(touchRecords.length, PacketConstants.MAX_SUPPORTED_TOUCHES);
    // The fixed part is 5 bytes: a 2-byte action, a pointer count, a zero byte and a record count.
    // After it come one id byte per pointer, then per record 8 bytes of time plus 12 bytes (three
    // floats) per pointer. For example, 2 pointers and 3 records give 5 + 2 + 3 * (8 + 24) = 103
    // bytes.
    ByteBuffer buffer = ByteBuffer.allocate(5 + pointers + records * (8 + pointers * 12));
    buffer.putShort((short) action).put((byte) pointers).put((byte) 0).put((byte) records);
    for (int i = 0; i < pointers; i++) {
      buffer.put((byte) pointerIds[i]);
    }
    for (int r = 0; r < records; r++) {
      buffer.putLong(touchRecords[r].eventTime);
      for (int i = 0; i < pointers; i++) {
        // Each record must hold at least as many locations as the capped pointer count, or this
        // index throws ArrayIndexOutOfBoundsException.
        TouchRecord.Location location = touchRecords[r].locations[i];
        buffer.putFloat(location.x).putFloat(location.y).putFloat(location.dpi);
      }
    }
    return packet(PacketConstants.MT_MOTIONEVENT, buffer);
  }

  public byte[] encodeString(String text) {
    // The cut counts UTF-8 bytes, not characters. A null text throws NullPointerException inside
    // limited().
    return packet(PacketConstants.MT_STRING, limited(text, PacketConstants.MAX_STRING_LENGTH));
  }

  public byte[] encodeIntent(String intentUri) {
    return packet(PacketConstants.MT_INTENT, limited(intentUri, PacketConstants.MAX_INTENT_LENGTH));
  }

  /** An input-method message: its own type byte, then its arguments. */
  public byte[] encodeImeMessage(byte imeMessageType, int argument, String text) {
    // A null text leaves only the type byte and the int argument, a 5-byte payload.
    byte[] bytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    return packet(PacketConstants.MT_IME_MESSAGE, ByteBuffer.allocate(1 + 4 + bytes.length)
        .put(imeMessageType).putInt(argument).put(bytes));
  }

  public byte[] encodeImeCommitText(CharSequence text, int newCursorPosition) {
    // String.valueOf on a null CharSequence yields the four characters "null", and those are what
    // gets sent.
    return encodeImeMessage(PacketConstants.MT_IME_COMMIT_TEXT, newCursorPosition, String.valueOf(text));
  }

  public byte[] encodeImeSetComposingText(CharSequence text, int newCursorPosition) {
    return encodeImeMessage(PacketConstants.MT_IME_SET_COMPOSING_TEXT, newCursorPosition, String.valueOf(text));
  }

  public byte[] encodeImeDeleteSurroundingText(int leftLength, int rightLength) {
    // Both lengths share one int: left in the high 16 bits, right in the low 16. Left 3 and right
    // 5 give 0x00030005. A right length above 65535 loses its upper bits to the mask.
    return encodeImeMessage(PacketConstants.MT_IME_DELETE_SURROUNDING_TEXT, (leftLength << 16) | (rightLength & 0xffff), null);
  }

  public byte[] encodeImePerformEditorAction(int actionCode) {
    return encodeImeMessage(PacketConstants.MT_IME_PERFORM_EDITOR_ACTION, actionCode, null);
  }

  public byte[] encodeInteractive(boolean interactive) {
    // One payload byte: 1 for interactive, 0 otherwise.
    return packet(PacketConstants.MT_INTERACTIVE, ByteBuffer.allocate(1).put((byte) (interactive ? 1 : 0)));
  }

  public byte[] encodeStartVoice() {
    // A header with size 0 and no payload.
    return packet(PacketConstants.MT_START_VOICE, ByteBuffer.allocate(0));
  }

  public byte[] encodeConfigureResult(boolean success, int reason) {
    // Success is a header only, while failure carries the reason as a 4-byte int.
    return success ? packet(PacketConstants.MT_CONFIGURE_SUCCESS, ByteBuffer.allocate(0))
        : packet(PacketConstants.MT_CONFIGURE_FAILURE, ByteBuffer.allocate(4).putInt(reason));
  }

  /** Reads one packet: byte 0 of the result is its message type, the rest its payload. */
  public static byte[] readPacket(DataInputStream in) throws IOException {
    byte version = in.readByte();
    byte type = in.readByte();
    // The size is read unsigned, so it ranges over 0 to 65535. The whole 4-byte header is consumed
    // before the version is checked.
    int size = in.readUnsignedShort();
    if (version != PacketConstants.PACKET_VERSION) {
      throw new IOException("packet version " + version);
    }
    // Slot 0 holds the type, so the array is one byte longer than the payload.
    byte[] packet = new byte[1 + size];
    packet[0] = type;
    // readFully blocks until all size bytes arrive, and throws EOFException if the stream ends
    // first.
    in.readFully(packet, 1, size);
    return packet;
  }

  private static ByteBuffer limited(String text, int max) {
    byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
    // Text longer than max bytes is cut to exactly max bytes, and shorter text keeps its length.
    int length = Math.min(bytes.length, max);
    return ByteBuffer.allocate(length).put(bytes, 0, length);
  }

  private static byte[] packet(byte type, ByteBuffer payload) {
    // The size comes from the write position, so the payload buffer must not be flipped or rewound
    // before this call.
    int size = payload.position();
    ByteBuffer packet = ByteBuffer.allocate(PacketConstants.HEADER_SIZE + size);
    // The size is stored as a short. readUnsignedShort reads it back correctly up to 65535, and
    // anything larger wraps.
    packet.put(PacketConstants.PACKET_VERSION).put(type).putShort((short) size);
    // This copies from the start of the backing array, which ByteBuffer.allocate always provides
    // at offset 0.
    packet.put(payload.array(), 0, size);
    return packet.array();
  }
}
