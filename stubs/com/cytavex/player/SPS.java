// Stand-in for the player SDK's SPS (com.cytavex.player, not in the tree): an H.264 sequence parameter set NAL unit,
// read and written with isoparser's SeqParameterSet.
package com.cytavex.player;

import com.googlecode.mp4parser.authoring.tracks.CleanInputStream;
import com.googlecode.mp4parser.h264.model.SeqParameterSet;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class SPS extends SeqParameterSet {
	private byte nalHeader = 0x67;

	/** Reads the NAL unit at {@code data[offset]} (header byte first, no start code). */
	public void load(byte[] data, int offset, int length) throws IOException {
		nalHeader = data[offset];
		SeqParameterSet read = SeqParameterSet.read(
				new CleanInputStream(new ByteArrayInputStream(data, offset + 1, length - 1)));
		try {
			for (Field field : SeqParameterSet.class.getFields()) {
				if (!Modifier.isStatic(field.getModifiers())) {
					field.set(this, field.get(read));
				}
			}
		} catch (IllegalAccessException e) {
			throw new IOException(e);
		}
	}

	/** The NAL unit (header byte first, emulation prevention bytes added), or null when it cannot be written. */
	public byte[] write() {
		try {
			ByteArrayOutputStream rbsp = new ByteArrayOutputStream();
			write(rbsp);
			ByteArrayOutputStream nal = new ByteArrayOutputStream();
			nal.write(nalHeader);
			int zeros = 0;
			for (byte b : rbsp.toByteArray()) {
				if (zeros == 2 && (b & 0xff) <= 3) {
					nal.write(3);
					zeros = 0;
				}
				nal.write(b);
				zeros = b == 0 ? zeros + 1 : 0;
			}
			return nal.toByteArray();
		} catch (IOException e) {
			return null;
		}
	}
}
