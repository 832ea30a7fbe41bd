package com.lanronia.sqltuner.core.tuningjob.manager;

import com.lanronia.common.datasource.core.support.IETDatasource;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningPackage;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

/**
 * Gives the root cases of a tuning job distinct names. It knows the root cases the job had when it
 * was built, every case it is attached to as adapter, and every case it named; a case counts as
 * long as it sits in the job (it has a container). A taken name gets a counter suffix: "Case",
 * "Case (2)", "Case (3)"...
 */
public class TuningCaseNamingManager extends AdapterImpl {

	/**
	 * Greedy base: "Case (3)" gives base "Case", and "Case (2) (3)" gives base "Case (2)". A taken
	 * "Case (3)" is counted on as "Case (2)", "Case (4)"... rather than becoming "Case (3) (2)".
	 */
	private static final Pattern COUNTER_SUFFIX = Pattern.compile("^(.*) \\((\\d+)\\)$"); //$NON-NLS-1$

	private static final String COUNTER_FORMAT = "{0} ({1})"; //$NON-NLS-1$

	/**
	 * The cases whose names are in use, in the order they became known.
	 */
	private final Set<ETTuningCase> cases = new LinkedHashSet<ETTuningCase>();

	/**
	 * @param rootCases
	 *            the root cases of the job (a copy); their names are taken
	 * @param datasource
	 *            the job's datasource, possibly null; names do not depend on it
	 */
	public TuningCaseNamingManager(List<ETTuningCase> rootCases, IETDatasource datasource) {
		// A null list leaves no root case known; names then come only from cases attached or named
		// later.
		if (rootCases != null) {
			cases.addAll(rootCases);
		}
	}

	/**
	 * Returns a name that no other case of the job uses, starting from the case's own name (or
	 * from the original case name when it has none). A name already taken gets the first free
	 * counter suffix; a name that already ends with a counter suffix is counted on from its base.
	 * The case is remembered, so the name is taken once the case is in the job.
	 */
	public synchronized String getAvailableName(ETTuningCase tuningCase) {
		String name = tuningCase.getName();
		if (StringUtils.isBlank(name)) {
			// Null, empty and whitespace-only names all fall back to this text.
			name = com.lanronia.sqltuner.core.tuningjob.impl.ETMessages.TuningJobCasesManager_0;
		}
		// Building the set also drops the known cases that have left the job.
		Set<String> usedNames = getUsedNames(tuningCase);
		if (!usedNames.contains(name)) {
			// Remembered even before it is added; the name only counts as taken once the case has
			// a container.
			cases.add(tuningCase);
			return name;
		}
		String base = name;
		Matcher matcher = COUNTER_SUFFIX.matcher(name);
		if (matcher.matches()) {
			base = matcher.group(1);
		}
		// The plain name counts as the first, so counting starts at 2.
		int counter = 2;
		// The counter goes in as a String so MessageFormat applies no locale grouping; as a
		// number, 1000 could come out as "1,000".
		String candidate = MessageFormat.format(COUNTER_FORMAT, base, String.valueOf(counter));
		while (usedNames.contains(candidate)) {
			counter++;
			candidate = MessageFormat.format(COUNTER_FORMAT, base, String.valueOf(counter));
		}
		cases.add(tuningCase);
		return candidate;
	}

	/**
	 * Names of the known cases still in the job, apart from the given case. Cases that left the
	 * job are forgotten.
	 */
	private Set<String> getUsedNames(ETTuningCase exclude) {
		Set<String> usedNames = new HashSet<String>();
		for (Iterator<ETTuningCase> iterator = cases.iterator(); iterator.hasNext();) {
			ETTuningCase tuningCase = iterator.next();
			if (tuningCase.eContainer() == null) {
				// removed from the job, or named but never added
				if (tuningCase != exclude) {
					// Removing through the iterator is what lets the set shrink during this loop.
					iterator.remove();
				}
				continue;
			}
			// A case with a null name takes no name.
			if (tuningCase != exclude && tuningCase.getName() != null) {
				usedNames.add(tuningCase.getName());
			}
		}
		return usedNames;
	}

	/**
	 * Every case this manager is attached to is known from then on.
	 */
	@Override
	public synchronized void setTarget(Notifier newTarget) {
		super.setTarget(newTarget);
		if (newTarget instanceof ETTuningCase) {
			cases.add((ETTuningCase) newTarget);
		}
	}

	/**
	 * A case this manager is detached from is no longer known.
	 */
	@Override
	public synchronized void unsetTarget(Notifier oldTarget) {
		super.unsetTarget(oldTarget);
		if (oldTarget instanceof ETTuningCase) {
			cases.remove(oldTarget);
		}
	}

	/**
	 * A renamed case keeps its place among the known cases; its new name is read from the case
	 * itself the next time a name is asked for.
	 */
	@Override
	public synchronized void notifyChanged(Notification notification) {
		if (notification.getEventType() == Notification.SET && notification.getNotifier() instanceof ETTuningCase
				&& notification.getFeatureID(ETTuningCase.class) == ETTuningPackage.ET_TUNING_CASE__NAME) {
			// Adding a known case again leaves the set and its order unchanged.
			cases.add((ETTuningCase) notification.getNotifier());
		}
	}

	@Override
	public boolean isAdapterForType(Object type) {
		// Only this exact class matches, so a lookup of adapters by type finds the naming manager
		// and no other adapter.
		return type == TuningCaseNamingManager.class;
	}
}
