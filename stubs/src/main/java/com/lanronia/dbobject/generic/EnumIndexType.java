/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): EnumIndexType, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.generic;

/** Kinds of indexes. */
public enum EnumIndexType {
	NONE, BTREE, BITMAP, RTREE, HASH, UNIQUE, NONUNIQUE, IOT_TOP
}
