/* Stand-in for the maker's com.lanronia.diagram plug-in (not available): PersistanceUtil, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.diagram.util;

import java.util.ArrayList;
import java.util.List;

import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.dbobject.generic.GenericFactory;
import com.lanronia.dbobject.generic.ObjectIdentifier;

/**
 * The text form of an ObjectIdentifier in tuning job files: "type|catalog|schema|name", followed by
 * "|parent" when the identifier has a parent (the parent's own text form). In each part "\" and
 * "|" are escaped with "\", and a null part is written "\0".
 */
public final class PersistanceUtil {

	private static final char SEPARATOR = '|';
	private static final char ESCAPE = '\\';
	private static final String NULL = "\\0";

	private PersistanceUtil() {
	}

	public static ObjectIdentifier createObjectIdentifier(String text) {
		if (text == null)
			return null;
		List<String> parts = split(text);
		if (parts.size() != 4 && parts.size() != 5)
			throw new IllegalArgumentException("Not an object identifier: " + text);
		ObjectIdentifier identifier = GenericFactory.eINSTANCE.createObjectIdentifier();
		identifier.setType_(parts.get(0) == null ? null : EnumObjectType.valueOf(parts.get(0)));
		identifier.setCatalog(parts.get(1));
		identifier.setSchema(parts.get(2));
		identifier.setName(parts.get(3));
		if (parts.size() == 5 && parts.get(4) != null)
			identifier.setParent(createObjectIdentifier(parts.get(4)));
		return identifier;
	}

	public static String convertObjectIdentifierToString(ObjectIdentifier identifier) {
		if (identifier == null)
			return null;
		StringBuilder text = new StringBuilder();
		append(text, identifier.getType_() == null ? null : identifier.getType_().name());
		text.append(SEPARATOR);
		append(text, identifier.getCatalog());
		text.append(SEPARATOR);
		append(text, identifier.getSchema());
		text.append(SEPARATOR);
		append(text, identifier.getName());
		if (identifier.getParent() != null) {
			text.append(SEPARATOR);
			append(text, convertObjectIdentifierToString(identifier.getParent()));
		}
		return text.toString();
	}

	private static void append(StringBuilder text, String part) {
		if (part == null) {
			text.append(NULL);
			return;
		}
		for (int i = 0; i < part.length(); i++) {
			char c = part.charAt(i);
			if (c == ESCAPE || c == SEPARATOR)
				text.append(ESCAPE);
			text.append(c);
		}
	}

	private static List<String> split(String text) {
		List<String> parts = new ArrayList<String>();
		StringBuilder part = new StringBuilder();
		boolean isNull = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == ESCAPE && i + 1 < text.length()) {
				char next = text.charAt(++i);
				if (next == '0')
					isNull = true;
				else
					part.append(next);
			} else if (c == SEPARATOR) {
				parts.add(isNull ? null : part.toString());
				part.setLength(0);
				isNull = false;
			} else {
				part.append(c);
			}
		}
		parts.add(isNull ? null : part.toString());
		return parts;
	}
}
