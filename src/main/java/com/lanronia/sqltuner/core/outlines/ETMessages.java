/*
 * Loads the bundle's string fields, OutlineDAO_1 included, through NLS when the class first
 * initializes.
 */
package com.lanronia.sqltuner.core.outlines;

import org.eclipse.osgi.util.NLS;

public class ETMessages extends NLS
{
	private static final String BUNDLE_NAME = "com.lanronia.sqltuner.core.outlines.ETMessages"; //$NON-NLS-1$
	public static String OutlineDAO_1;

	static
	{
		NLS.initializeMessages(BUNDLE_NAME, ETMessages.class);
	}

	private ETMessages()
	{
	}
}
