package fr.solvanor.template.manager;

/**
 * Base of the toolkit's data managers: data they keep in memory can be dropped.
 */
public abstract class NFAbstractManager
{
	/** Drops the data kept in memory. */
	public abstract void clearData();
}
