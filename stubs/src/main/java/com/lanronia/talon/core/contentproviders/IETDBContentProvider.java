/* Stand-in for the maker's com.lanronia.talon plug-in (not available): IETDBContentProvider, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.contentproviders;

import com.lanronia.dbconnection.ServerIdentifier;
import com.lanronia.talon.core.support.IETContentProvider;

/** The content provider of a relational datasource. */
public interface IETDBContentProvider extends IETContentProvider {
	ServerIdentifier getNativeDatasource();

	/** The schema search path of the connected user in the catalog; element 0 is the default schema. */
	String[] getSchemaPath(String catalog);
}
