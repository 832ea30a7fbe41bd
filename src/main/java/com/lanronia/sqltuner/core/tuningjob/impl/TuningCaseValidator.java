/*
 * Checks a tuning case before tuning and records the problems as case markers. A case with
 * applicable or non-applicable transformation markers is flagged transformable. Each bind variable
 * is then checked in turn: an error sets the case invalid and adds or updates that variable's
 * BIND_VARIABLE marker, while a pass removes the variable's marker. isCanceled is checked between
 * variables and after each datatype lookup, so cancelling leaves the earlier variables already
 * processed.
 */
package com.lanronia.sqltuner.core.tuningjob.impl;

import com.lanronia.dbobject.generic.Datatype;
import com.lanronia.sqltuner.core.model.CaseMarker;
import com.lanronia.sqltuner.core.model.ETBindVariable;
import com.lanronia.sqltuner.core.model.ETEnumMarkerType;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.utils.TunerDatatypeUtils;
import com.lanronia.sqltuner.core.utils.TuningCaseUtils;
import com.lanronia.talon.core.contentproviders.IETDBContentProvider;
import com.idera.sql.model.ifaces.IFragmentManager;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.infrastructure.FragmentManagerFactory;

import java.sql.Types;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

public class TuningCaseValidator extends BaseCaseHandler {
    /**
     * Validates a {@link ETTuningCase}.<br>
     * 
     * @param version
     *            the parser to use
     * @param tuningCase
     *            the {@link ETTuningCase} to validate
     * @param provider
     *            the content provider of the data source
     */
    public void validateCase(EnumParserVersion version, ETTuningCase tuningCase, IETDBContentProvider provider) {
        // When the factory returns null for this version, validation is skipped entirely; the
        // manager is not used otherwise.
        IFragmentManager fragmentManager = FragmentManagerFactory.createFragmentManager(version);
        if (fragmentManager != null) {
            if (isCanceled()) {
                return;
            }

            validateCase(tuningCase, provider);
        }
    }

    public void validateCase(ETTuningCase tuningCase, IETDBContentProvider provider) {

        // Only ever sets transformable to true; a case without these markers keeps its current
        // flag.
        if (TuningCaseUtils.containsMarkerType(tuningCase, ETEnumMarkerType.APPLICABLE_TRANSFORMATION)
                || TuningCaseUtils.containsMarkerType(tuningCase, ETEnumMarkerType.NOT_APPLICABLE_TRANSFORMATION)) {
            tuningCase.setTransformable(true);
        }

        flagBindVariables(tuningCase, provider.getDatasource().getUniqueIdentifier());
    }

    /**
     * Checks in order: a missing type gives message 0, and a blank value without use-null gives
     * message 1. Otherwise, with a datasource ID and a value, a type named by message 3 gives
     * message 4, and a value the type cannot parse gives message 2. Date, time and timestamp
     * values are not parsed, and a type name that is not found passes.
     */
    public void flagBindVariables(ETTuningCase tuningCase, String dsID) {
        List<ETBindVariable> variables = tuningCase.getBindVariables();
        if (variables != null && variables.size() > 0) {
            for (ETBindVariable var : variables) {
                if (isCanceled()) {
                    return;
                }

                String errorMessage = null;
                if (var.getType() == null || var.getType().trim().length() == 0) {
                    errorMessage = MessageFormat.format(ETMessages.TuningCaseValidator_0, var.getName());
                } else if (!var.isUseNull() && (var.getValue() == null || var.getValue().toString().trim().length() == 0)) {
                    errorMessage = MessageFormat.format(ETMessages.TuningCaseValidator_1, var.getName());
                } else if (dsID != null && !var.isUseNull() && var.getValue() != null) {
                    Datatype type = TunerDatatypeUtils.getDatatypeByName(var.getType(), dsID);
                    if (isCanceled()) {
                        return;
                    }
                    if (type != null) {
                        if (type.getName().equals(ETMessages.TuningCaseValidator_3)) {
                            errorMessage = MessageFormat.format(ETMessages.TuningCaseValidator_4, var.getName());
                        } else if (type.getBaseType().intValue() != Types.DATE && type.getBaseType().intValue() != Types.TIME && type.getBaseType().intValue() != Types.TIMESTAMP) {
                            try {
                                TunerDatatypeUtils.string2Datatype(type, var.getValue().toString(), null);
                            } catch (Exception e) {
                                errorMessage = MessageFormat.format(ETMessages.TuningCaseValidator_2, var.getName());
                            }
                        }
                    }
                }
                // The marker is built first so it can be compared with existing bind-variable
                // markers for the same variable.
                if (errorMessage != null) {
                    tuningCase.setValid(false);
                    CaseMarker marker = ETTuningFactory.eINSTANCE.createCaseMarker();
                    marker.setType(ETEnumMarkerType.BIND_VARIABLE);
                    marker.setMessage(errorMessage);
                    marker.setVariableName(var.getName());

                    List<CaseMarker> markers = TuningCaseUtils.getCaseMarkers(tuningCase, ETEnumMarkerType.BIND_VARIABLE);
                    // Markers of the same type for the same variable are equal, so an existing
                    // marker's message is replaced instead of duplicated.
                    if (markers.contains(marker)) {
                        CaseMarker caseMarker = markers.get(markers.indexOf(marker));
                        caseMarker.setMessage(errorMessage);
                    } else {
                        tuningCase.getMarkers().add(marker);
                    }
                } else {
                    // On success, removes the first marker of any type naming this variable.
                    // Validity returns only when the case has no markers left, so other markers
                    // keep it invalid.
                    List<CaseMarker> markers = tuningCase.getMarkers();
                    for (Iterator<CaseMarker> iterator = markers.iterator(); iterator.hasNext();) {
                        if (var.getName().equals(iterator.next().getVariableName())) {
                            iterator.remove();
                            if (tuningCase.getMarkers().isEmpty()) {
                                tuningCase.setValid(true);
                            }
                            break;
                        }
                    }
                }
            }
        } else {
            // no bind variables to check, let's remove the bind variable markers
            TuningCaseUtils.removeSpecificCaseMarkers(tuningCase, ETEnumMarkerType.BIND_VARIABLE);
        }
    }
}
