/*
 * Eight skew scale constants; declaration order fixes their ordinal values.
 */
package com.lanronia.sqltuner.core.viewstatistics;

public enum EnumSkewScale {
	FIFTYPCT, HNDRDPCT, FACT1, FACT2, FACT3, FACT4, FACT5, FACT6
}
