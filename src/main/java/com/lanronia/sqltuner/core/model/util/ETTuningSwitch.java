package com.lanronia.sqltuner.core.model.util;

import com.lanronia.sqltuner.core.model.CaseMarker;
import com.lanronia.sqltuner.core.model.ColumnHistogram;
import com.lanronia.sqltuner.core.model.ColumnHistogramPairValues;
import com.lanronia.sqltuner.core.model.ETBindVariable;
import com.lanronia.sqltuner.core.model.ETCaseSource;
import com.lanronia.sqltuner.core.model.ETDBObjectSourceType;
import com.lanronia.sqltuner.core.model.ETEnumExecutionMetrics;
import com.lanronia.sqltuner.core.model.ETOracleSGASourceType;
import com.lanronia.sqltuner.core.model.ETOutline;
import com.lanronia.sqltuner.core.model.ETPlanGuide;
import com.lanronia.sqltuner.core.model.ETSQLFileSourceType;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningJob;
import com.lanronia.sqltuner.core.model.ETTuningPackage;
import com.lanronia.sqltuner.core.model.ETTuningSourceType;
import com.lanronia.sqltuner.core.model.ETTuningTarget;
import com.lanronia.sqltuner.core.model.TableColumnInfoElement;
import com.lanronia.sqltuner.core.model.TableColumnInfoElementBase;
import com.lanronia.sqltuner.core.model.TableModificationElement;
import com.lanronia.sqltuner.core.model.TableStatisticsElement;
import com.lanronia.sqltuner.core.viewstatistics.EnumSkewScale;
import com.lanronia.sqltuner.core.viewstatistics.EnumStatistics;
import com.lanronia.sqltuner.core.viewstatistics.EnumTableColumnInfo;
import com.lanronia.sqltuner.core.viewstatistics.EnumTableModification;

import java.math.BigDecimal;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.lanronia.sqltuner.core.model.ETTuningPackage
 * @generated NOT
 */
public class ETTuningSwitch<T> extends Switch<T>
{
	/**
     * The cached model package.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated NOT
     */
    protected static ETTuningPackage modelPackage;

    /**
     * Creates an instance of the switch.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated NOT
     */
    public ETTuningSwitch()
    {
        if (modelPackage == null)
        {
            modelPackage = ETTuningPackage.eINSTANCE;
        }
    }

    /**
     * Checks whether this is a switch for the given package.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param ePackage the package in question.
     * @return whether this is a switch for the given package.
     * @generated NOT
     */
    @Override
    protected boolean isSwitchFor(EPackage ePackage)
    {
        if (ePackage == modelPackage)
        {
            return true;
        }
        return false;
    }
    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated NOT
     */
    @SuppressWarnings("unchecked")
    @Override
    protected T doSwitch(int classifierID, EObject theEObject)
    {
        switch (classifierID)
        {
            case 0:
                {
                    Map.Entry<ETEnumExecutionMetrics, BigDecimal> statsMapEntry = (Map.Entry<ETEnumExecutionMetrics, BigDecimal>)theEObject;
                    T result = caseStatsMapEntry(statsMapEntry);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 1: {
                Map.Entry<EnumSkewScale, Integer> skewMapEntry = (Map.Entry<EnumSkewScale, Integer>) theEObject;
                T result = caseSkewMapEntry(skewMapEntry);
                if(result == null) result = defaultCase(theEObject);
                return result;
            }


            case 2: {
                Map.Entry<EnumTableModification, String> tableModificationMapEntry = (Map.Entry<EnumTableModification, String>) theEObject;
                T result = caseTableModificationMapEntry(tableModificationMapEntry);
                if(result == null) result = defaultCase(theEObject);
                return result;
            }

            case 3: {
                Map.Entry<EnumStatistics, String> statisticsMapEntry = (Map.Entry<EnumStatistics, String>) theEObject;
                T result = caseStatisticsMapEntry(statisticsMapEntry);
                if(result == null) result = defaultCase(theEObject);
                return result;
            }

            case 4: {
                Map.Entry<EnumTableColumnInfo, String> tableColumnMapEntry = (Map.Entry<EnumTableColumnInfo, String>) theEObject;
                T result = caseTableColumnMapEntry(tableColumnMapEntry);
                if(result == null) result = defaultCase(theEObject);
                return result;
            }

            case 5:
                {
                    ETTuningJob etTuningJob = (ETTuningJob)theEObject;
                    T result = caseETTuningJob(etTuningJob);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 6:
                {
                    ETTuningCase etTuningCase = (ETTuningCase)theEObject;
                    T result = caseETTuningCase(etTuningCase);
                    if (result == null) result = caseETTuningTarget(etTuningCase);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 7:
                {
                    ETCaseSource etCaseSource = (ETCaseSource)theEObject;
                    T result = caseETCaseSource(etCaseSource);
                    if (result == null) result = caseETTuningTarget(etCaseSource);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 8:
                {
                    ETBindVariable etBindVariable = (ETBindVariable)theEObject;
                    T result = caseETBindVariable(etBindVariable);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 9:
                {
                    CaseMarker caseMarker = (CaseMarker)theEObject;
                    T result = caseCaseMarker(caseMarker);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 10:
                {
                    ETTuningTarget etTuningTarget = (ETTuningTarget)theEObject;
                    T result = caseETTuningTarget(etTuningTarget);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 11:
                {
                    ETOutline etOutline = (ETOutline)theEObject;
                    T result = caseETOutline(etOutline);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 12:
                {
                    ETPlanGuide etPlanGuide = (ETPlanGuide)theEObject;
                    T result = caseETPlanGuide(etPlanGuide);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 13:
                {
                    TableStatisticsElement tableStatisticsElement = (TableStatisticsElement)theEObject;
                    T result = caseTableStatisticsElement(tableStatisticsElement);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 14: {
                TableColumnInfoElementBase tableColumnInfoElementBase = (TableColumnInfoElementBase) theEObject;
                T result = caseTableColumnInfoElementBase(tableColumnInfoElementBase);
                if(result == null) result = defaultCase(theEObject);
                return  result;
            }

            case 15:
                {
                    TableColumnInfoElement tableColumnInfoElement = (TableColumnInfoElement)theEObject;
                    T result = caseTableColumnInfoElement(tableColumnInfoElement);
                    if (result == null) result = caseTableColumnInfoElementBase(tableColumnInfoElement);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 16:
                {
                    TableModificationElement tableModificationElement = (TableModificationElement)theEObject;
                    T result = caseTableModificationElement(tableModificationElement);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 17: {
                ColumnHistogramPairValues columnHistogramPairValues = (ColumnHistogramPairValues) theEObject;
                T result = caseColumnHistogramPairValues(columnHistogramPairValues);
                if(result == null) result = defaultCase(theEObject);
                return result;
            }

            case 18:
            {
                ColumnHistogram columnHistogram = (ColumnHistogram) theEObject;
                T result = caseColumnHistogram(columnHistogram);
                if(result == null) result = defaultCase(theEObject);
                return result;
            }

            case 19:
                {
                    ETTuningSourceType etTuningSourceType = (ETTuningSourceType)theEObject;
                    T result = caseETTuningSourceType(etTuningSourceType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 20:
                {
                    ETOracleSGASourceType etOracleSGASourceType = (ETOracleSGASourceType)theEObject;
                    T result = caseETOracleSGASourceType(etOracleSGASourceType);
                    if (result == null) result = caseETTuningSourceType(etOracleSGASourceType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 21:
                {
                    ETDBObjectSourceType etdbObjectSourceType = (ETDBObjectSourceType)theEObject;
                    T result = caseETDBObjectSourceType(etdbObjectSourceType);
                    if (result == null) result = caseETTuningSourceType(etdbObjectSourceType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            case 22:
                {
                    ETSQLFileSourceType etsqlFileSourceType = (ETSQLFileSourceType)theEObject;
                    T result = caseETSQLFileSourceType(etsqlFileSourceType);
                    if (result == null) result = caseETTuningSourceType(etsqlFileSourceType);
                    if (result == null) result = defaultCase(theEObject);
                    return result;
                }
            default: return defaultCase(theEObject);
        }
    }


    /**
     * Returns the result of interpreting the object as an instance of '<em>ET Tuning Job</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>ET Tuning Job</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated NOT
     */
    public T caseETTuningJob(ETTuningJob object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>ET Tuning Case</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>ET Tuning Case</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated NOT
     */
    public T caseETTuningCase(ETTuningCase object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>ET Case Source</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>ET Case Source</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated NOT
     */
    public T caseETCaseSource(ETCaseSource object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>ET Bind Variable</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>ET Bind Variable</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated NOT
     */
    public T caseETBindVariable(ETBindVariable object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Case Marker</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Case Marker</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated NOT
     */
    public T caseCaseMarker(CaseMarker object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Map Entry</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Map Entry</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated NOT
     */
    public T caseStatsMapEntry(Map.Entry<ETEnumExecutionMetrics, BigDecimal> object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>ET Tuning Target</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>ET Tuning Target</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated NOT
     */
    public T caseETTuningTarget(ETTuningTarget object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>ET Outline</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>ET Outline</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated NOT
     */
    public T caseETOutline(ETOutline object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>ET Plan Guide</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>ET Plan Guide</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated NOT
     */
    public T caseETPlanGuide(ETPlanGuide object)
    {
        return null;
    }

    public T caseSkewMapEntry(Map.Entry<EnumSkewScale, Integer> object) {
        return  null;
    }

    public T caseTableModificationMapEntry(Map.Entry<EnumTableModification, String> object) {
        return null;
    }

    public T caseStatisticsMapEntry(Map.Entry<EnumStatistics, String> object) {
        return null;
    }


    public T caseTableColumnMapEntry(Map.Entry<EnumTableColumnInfo, String> object) {
        return null;
    }

    public T caseTableStatisticsElement(TableStatisticsElement object) {
        return null;
    }

    public T caseTableColumnInfoElement(TableColumnInfoElement object) {
        return null;
    }

    public T caseTableModificationElement(TableModificationElement object) {
        return null;
    }

    public T caseColumnHistogramPairValues(ColumnHistogramPairValues object) {
        return null;
    }

    public T caseColumnHistogram(ColumnHistogram object) {
        return null;
    }


    /**
     * Returns the result of interpreting the object as an instance of '<em>ET Tuning Source Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>ET Tuning Source Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated NOT
     */
    public T caseETTuningSourceType(ETTuningSourceType object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>ET Oracle SGA Source Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>ET Oracle SGA Source Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated NOT
     */
    public T caseETOracleSGASourceType(ETOracleSGASourceType object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>ET DB Object Source Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>ET DB Object Source Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated NOT
     */
    public T caseETDBObjectSourceType(ETDBObjectSourceType object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>ET SQL File Source Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>ET SQL File Source Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated NOT
     */
    public T caseETSQLFileSourceType(ETSQLFileSourceType object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Table Column Info Element Base</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Table Column Info Element Base</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated NOT
     */
    public T caseTableColumnInfoElementBase(TableColumnInfoElementBase object)
    {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch, but this is the last case anyway.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
     * @see org.eclipse.emf.ecore.util.Switch#defaultCase(org.eclipse.emf.ecore.EObject)
     * @generated NOT
     */
    public T defaultCase(EObject object)
    {
        return null;
    }

} // ETTuningSwitch
