/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): Action, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.facilities.actions;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.lanronia.dbconnection.ServerIdentifier;
import com.lanronia.dbconnection.utils.Observer;
import com.lanronia.dbconnection.utils.options.OptionSet;
import com.lanronia.dbconnection.utils.options.framework.BooleanOption;
import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.dbobject.generic.ObjectRoot;

/**
 * An operation on objects of a server. "Extract" scripts each object's source text.
 * Options (category "DependencyOptions": ScriptDependencies; "ScriptOptions": ScriptStorage,
 * ScriptUse), all true until set.
 */
public class Action {
	public static final String CATEGORY_DEPENDENCY_OPTIONS = "DependencyOptions"; //$NON-NLS-1$
	public static final String CATEGORY_SCRIPT_OPTIONS = "ScriptOptions"; //$NON-NLS-1$
	public static final String SCRIPT_DEPENDENCIES = "ScriptDependencies"; //$NON-NLS-1$
	public static final String SCRIPT_STORAGE = "ScriptStorage"; //$NON-NLS-1$
	public static final String SCRIPT_USE = "ScriptUse"; //$NON-NLS-1$

	private final ServerIdentifier serverIdentifier;
	private final OptionSet optionSet = new OptionSet();
	private final List<Observer> observers = new ArrayList<>();

	public Action(ServerIdentifier serverIdentifier) {
		this.serverIdentifier = serverIdentifier;
		optionSet.addOption(CATEGORY_DEPENDENCY_OPTIONS, new BooleanOption(SCRIPT_DEPENDENCIES, true));
		optionSet.addOption(CATEGORY_SCRIPT_OPTIONS, new BooleanOption(SCRIPT_STORAGE, true));
		optionSet.addOption(CATEGORY_SCRIPT_OPTIONS, new BooleanOption(SCRIPT_USE, true));
	}

	/**
	 * The live option set used by the next execute. The action was made for one object type, and
	 * its objects share one option set whatever type is asked for.
	 */
	public OptionSet getOptionSet(EnumObjectType objectType) {
		return optionSet;
	}

	/**
	 * Extract: one reader per object with its source text, read from the stand-in database's
	 * catalog: a view's definition (INFORMATION_SCHEMA.VIEWS), a routine's definition
	 * (INFORMATION_SCHEMA.ROUTINES), or for a trigger, materialized view or table the statement that
	 * creates it (H2's SCRIPT). With ScriptDependencies the objects in each object's used-by list
	 * follow it; with ScriptUse a SQL Server or Sybase script starts by switching to the object's
	 * catalog. The stand-in's sources carry no storage clauses, so ScriptStorage changes nothing.
	 * Failures (e.g. an object that does not exist, or a package, which the stand-in database does
	 * not have) are collected in the result, whose output then holds a null in that object's place.
	 */
	public ActionResult execute(Collection<ObjectRoot> objects) {
		List<Object> output = new ArrayList<>();
		List<Exception> exceptions = new ArrayList<>();
		List<ObjectRoot> todo = new ArrayList<>();
		for (ObjectRoot object : objects) {
			todo.add(object);
			if (optionSet.isSet(SCRIPT_DEPENDENCIES)) {
				todo.addAll(object.getUsedBy());
			}
		}
		for (ObjectRoot object : todo) {
			try {
				String text = SourceExtractor.extract(serverIdentifier, object.getObjectIdentifier(), optionSet.isSet(SCRIPT_USE));
				output.add(new BufferedReader(new StringReader(text)));
			} catch (RuntimeException e) {
				output.add(null);
				exceptions.add(e);
			}
			for (Observer observer : new ArrayList<>(observers)) {
				observer.update(this, object);
			}
		}
		return new ActionResult(output, exceptions);
	}

	public void addObserver(Observer observer) {
		observers.add(observer);
	}

	public void removeObserver(Observer observer) {
		observers.remove(observer);
	}
}
