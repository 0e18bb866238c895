package com.google.android.tv.remote;

/**
 * Wire-format constants; the numeric values are part of the packet format.
 */
public class PacketConstants {

  /**
   * The version of the packet format.
   */
  public static final byte PACKET_VERSION = 1;


  /**
   * Must equal the highest MT_ value, currently MT_REPLY_GET_SELECTED_TEXT; it sizes
   * MIN_MESSAGE_LENGTH, so a higher type needs this raised.
   */
  static final byte MAX_MESSAGE_TYPE = 26;
  /**
   * Four byte header plus up to 65535 bytes of payload.
   */
  static final int MAX_PACKET_SIZE = 65539;

  /**
   * The header is four bytes and the payload size starts at byte 2, so two bytes hold it and a
   * payload can't exceed 65535.
   */
  static final int MAX_INTENT_LENGTH = 2 * 1024;

  static final int MAX_STRING_LENGTH = 1024;

  static final int MAX_SUPPORTED_POINTERS = 32;

  static final int MAX_SUPPORTED_TOUCHES = 240;

  // Reasons for a configure failure.
  static final int CONFIG_FAILURE_UNKNOWN = 0;

  static final int CONFIG_FAILURE_INVALID_SIZE = 1;

  static final int CONFIG_FAILURE_INVALID_INPUT_TYPE = 2;

  static final int CONFIG_FAILURE_TOO_MANY_POINTERS = 4;

  /**
   * <p>
   * Bad packet.
   * </p>
   */
  public static final int BAD_PACKET = -1;

  /**
   * <p>
   * Buffer is too small to encode the message
   * </p>
   */
  public static final int BUFFER_TOO_SMALL = -2;

  /**
   * <p>
   * Packet is too short to decode.
   * </p>
   */
  public static final int PACKET_TOO_SHORT = -3;

  /**
   * <p>
   * Packet is of unknown message type.
   * </p>
   */
  public static final int UNKNOWN_MESSAGE_TYPE = -4;

  /**
   * <p>
   * The peer is disconnected.
   * </p>
   */
  public static final int DISCONNECTED = -5;

  /// The length of a packet header
  static final int HEADER_SIZE = 4;
  /// Byte offset from start of buffer for payload-size
  static final int PAYLOAD_SIZE_OFFSET = 2;

  // Input modes that were used in the past.
  /**
   * Input mode was deprecated.
   */
  public static final int INPUT_MODE_OBSOLETE_0 = 0;

  /**
   * Input mode was deprecated.
   */
  public static final int INPUT_MODE_OBSOLETE_1 = 1;

  /**
   * Input mode was deprecated.
   */
  public static final int INPUT_MODE_OBSOLETE_2 = 2;

  /**
   * The input mode of the virtual remote.
   */
  public static final int INPUT_MODE_VIRTUAL_REMOTE = 3;

  // message types
  static final byte MT_CONFIGURE = 0;

  static final byte MT_KEYEVENT = 2;

  static final byte MT_MOTIONEVENT = 3;

  static final byte MT_SHOWIME = 5;

  static final byte MT_HIDEIME = 6;

  static final byte MT_CONFIGURE_SUCCESS = 7;

  static final byte MT_CONFIGURE_FAILURE = 8;

  static final byte MT_PACKET_VERSION_TOO_HIGH = 9;

  static final byte MT_PACKET_VERSION_TOO_LOW = 10;

  static final byte MT_START_VOICE = 11;

  static final byte MT_STOP_VOICE = 12;

  static final byte MT_VOICE_CONFIG = 13;

  static final byte MT_VOICE_PACKET = 14;

  static final byte MT_STRING = 15;

  static final byte MT_INTENT = 16;

  static final byte MT_COMPLETION_INFO = 17;

  static final byte MT_IME_MESSAGE = 18;

  static final byte MT_INTERACTIVE = 19;

  static final byte MT_PING = 20;

  static final byte MT_PONG = 21;

  // Replies to the IME get requests.
  static final byte MT_REPLY_GET_TEXT_BEFORE_CURSOR = 22;

  static final byte MT_REPLY_GET_TEXT_AFTER_CURSOR = 23;

  static final byte MT_REPLY_GET_CURSOR_CAPS_MODE = 24;

  static final byte MT_REPLY_GET_EXTRACTED_TEXT = 25;

  static final byte MT_REPLY_GET_SELECTED_TEXT = 26;

  // Virtual keyboard messages.
  static final byte MT_IME_PERFORM_EDITOR_ACTION = 1;

  /**
   * These numbers overlap the top-level message types, so the two sets must not be mixed or used
   * to index MIN_MESSAGE_LENGTH.
   */
  static final byte MT_IME_SET_COMPOSING_TEXT = 2;

  static final byte MT_IME_COMMIT_TEXT = 3;

  static final byte MT_IME_DELETE_SURROUNDING_TEXT = 4;

  static final byte MT_IME_BEGIN_BATCH_EDIT = 5;

  static final byte MT_IME_COMMIT_COMPLETION = 6;

  static final byte MT_IME_END_BATCH_EDIT = 7;

  static final byte MT_IME_FINISH_COMPOSING_TEXT = 8;

  static final byte MT_IME_REQUEST_CURSOR_UPDATES = 9;

  static final byte MT_IME_SET_COMPOSING_REGION = 10;

  static final byte MT_IME_SET_SELECTION = 11;

  // These message requests return a reply.
  static final byte MT_IME_GET_TEXT_BEFORE_CURSOR = 12;

  static final byte MT_IME_GET_TEXT_AFTER_CURSOR = 13;

  static final byte MT_IME_GET_CURSOR_CAPS_MODE = 14;

  static final byte MT_IME_GET_EXTRACTED_TEXT = 15;

  static final byte MT_IME_GET_SELECTED_TEXT = 16;

  // Shortest length encoding of each message type.
  static final short[] MIN_MESSAGE_LENGTH = new short[MAX_MESSAGE_TYPE + 1];

  static {
    // Types given no entry below keep a minimum of 0.
    MIN_MESSAGE_LENGTH[MT_CONFIGURE] = 4 + 4 * 2;

    // Four bytes, then two, two and eight, giving 16 in all.
    MIN_MESSAGE_LENGTH[MT_KEYEVENT] = 4 + (2 + 2 + 8);

    MIN_MESSAGE_LENGTH[MT_MOTIONEVENT] = 5;

    MIN_MESSAGE_LENGTH[MT_SHOWIME] = 0;

    MIN_MESSAGE_LENGTH[MT_HIDEIME] = 0;

    MIN_MESSAGE_LENGTH[MT_CONFIGURE_SUCCESS] = 0;

    MIN_MESSAGE_LENGTH[MT_CONFIGURE_FAILURE] = 4;

    MIN_MESSAGE_LENGTH[MT_PACKET_VERSION_TOO_HIGH] = 1;

    MIN_MESSAGE_LENGTH[MT_PACKET_VERSION_TOO_LOW] = 1;
  }
}
