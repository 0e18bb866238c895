/*
 * Describes one radio station, which is both parsed from the station list and persisted as an
 * ORMLite table row. Lombok generates the accessors, the builder and the all-args constructor. The
 * explicit equals and hashCode make two entries equal whenever their ids match, so a refreshed
 * copy replaces a stored one in sets and maps.
 */
package com.sollevia.bouygues.btv.radio.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder
@AllArgsConstructor
@DatabaseTable
public class RadioPdsEntry implements Serializable {
	/**
	 * Primary key of the table; equals and hashCode also use only this value.
	 */
	@DatabaseField (id = true)
	private int id;
	@DatabaseField
	private String name;
	@DatabaseField
	private String desc;
	@DatabaseField
	private String logo;
	@DatabaseField
	private String smallLogo;
	@DatabaseField
	private String unicast;
	@DatabaseField
	private String unicastStreamRateKbs;
	/**
	 * Stored as serialized bytes rather than a separate table, which requires RadioCategory to
	 * stay Serializable.
	 */
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	private RadioCategory categories;
	@DatabaseField
	private int sortId;

	public RadioPdsEntry() {
	}

	public boolean canEqual(Object other) {
		return other instanceof RadioPdsEntry;
	}

	// Entries are identified by id only
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof RadioPdsEntry)) {
			return false;
		}
		RadioPdsEntry other = (RadioPdsEntry) o;
		// Calling canEqual on the other object keeps equality symmetric if a subclass overrides
		// canEqual to refuse plain entries.
		return other.canEqual(this) && getId() == other.getId();
	}

	@Override
	public int hashCode() {
		// Equal ids give equal hashes, as equals requires; id 3 hashes to 62.
		return getId() + 59;
	}
}
