/* Stand-in for the maker's com.idera.sql parser plug-in (not available): EnumCharacterSet, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.model.infrastructure;

import java.nio.charset.Charset;

public enum EnumCharacterSet {
    US_ASCII("US-ASCII"), ISO_8859_1("ISO-8859-1"), UTF_8("UTF-8"), UTF_16("UTF-16"), UTF_16BE("UTF-16BE"), UTF_16LE("UTF-16LE"),
    WINDOWS_1252("windows-1252"), OTHER(null);

    private final String charsetName;

    EnumCharacterSet(String charsetName) { this.charsetName = charsetName; }

    /** Java charset name, null for OTHER. */
    public String getCharsetName() { return charsetName; }

    public static EnumCharacterSet valueFromCharset(Charset charset) {
        for (EnumCharacterSet c : values())
            if (c.charsetName != null && Charset.forName(c.charsetName).equals(charset)) return c;
        return OTHER;
    }
}
