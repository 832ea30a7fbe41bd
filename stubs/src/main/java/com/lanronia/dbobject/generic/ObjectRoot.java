/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): ObjectRoot, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.generic;

import java.util.ArrayList;
import java.util.List;

/**
 * A database object read from a catalog (or, before population, its identity only). Views,
 * materialized views, packages and triggers are plain ObjectRoots; tables, indexes, synonyms,
 * aliases and routines have their subclasses.
 */
public class ObjectRoot {
	private final ObjectIdentifier objectIdentifier;
	private ObjectRoot parent;
	private final List<ObjectRoot> usedBy = new ArrayList<>();
	private EnumObjectStatus objectStatus = EnumObjectStatus.UNKNOWN;

	public ObjectRoot(ObjectIdentifier objectIdentifier) {
		this.objectIdentifier = objectIdentifier;
	}

	public ObjectIdentifier getObjectIdentifier() {
		return objectIdentifier;
	}

	public String getName() {
		return objectIdentifier.getName();
	}

	/** Synonym, alias: the object referred to; index: its table; otherwise null. */
	public ObjectRoot getParent() {
		return parent;
	}

	/** Also sets the identifier's parent. */
	public void setParent(ObjectRoot parent) {
		this.parent = parent;
		objectIdentifier.setParent(parent == null ? null : parent.getObjectIdentifier());
	}

	/** The objects that depend on this one (live list). */
	public List<ObjectRoot> getUsedBy() {
		return usedBy;
	}

	public EnumObjectStatus getObjectStatus_() {
		return objectStatus;
	}

	public void setObjectStatus_(EnumObjectStatus objectStatus) {
		this.objectStatus = objectStatus;
	}

	@Override
	public String toString() {
		return objectIdentifier.toString();
	}
}
