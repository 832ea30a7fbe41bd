/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): EnumObjectStatus, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.generic;

/** Validity of an object as its catalog gives it; UNKNOWN until it is read. */
public enum EnumObjectStatus {
	VALID, INVALID, UNKNOWN
}
