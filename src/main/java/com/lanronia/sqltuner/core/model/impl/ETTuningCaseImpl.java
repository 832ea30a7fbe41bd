package com.lanronia.sqltuner.core.model.impl;

import com.lanronia.diagram.emf.Index;
import com.lanronia.diagram.emf.RootQuery;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.model.CaseMarker;
import com.lanronia.sqltuner.core.model.ETBindVariable;
import com.lanronia.sqltuner.core.model.ETCaseSource;
import com.lanronia.sqltuner.core.model.ETEnumCaseExecution;
import com.lanronia.sqltuner.core.model.ETEnumExecutionMetrics;
import com.lanronia.sqltuner.core.model.ETEnumIndexOptimizationState;
import com.lanronia.sqltuner.core.model.ETEnumOptimizationState;
import com.lanronia.sqltuner.core.model.ETOutline;
import com.lanronia.sqltuner.core.model.ETPlanGuide;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningCaseType;
import com.lanronia.sqltuner.core.model.ETTuningPackage;
import com.lanronia.sqltuner.core.model.TableColumnInfoElement;
import com.lanronia.sqltuner.core.model.TableStatisticsElement;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>ET Tuning Case</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#getChildrenCases <em>Children Cases</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#getParent <em>Parent</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#getStatement <em>Statement</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#getExecutableStatement <em>Executable Statement</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#getDisplayText <em>Display Text</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#getCost <em>Cost</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#getSource <em>Source</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#getBindVariables <em>Bind Variables</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#isValid <em>Valid</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#isTransformable <em>Transformable</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#getExecutionState <em>Execution State</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#isSelected <em>Selected</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#getMarkers <em>Markers</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#getStatistics <em>Statistics</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#getOptimizationState <em>Optimization State</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#getIndexOptimizationState <em>Index Optimization State</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#getHintType <em>Hint Type</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#getId <em>Id</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#getSetupStatements <em>Setup Statements</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#getCleanupStatements <em>Cleanup Statements</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#getSchema <em>Schema</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#getCatalog <em>Catalog</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#getQuery <em>Query</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#getTableStats <em>Table Stats</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#getColumnStats <em>Column Stats</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#getOutlines <em>Outlines</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#getPlanGuides <em>Plan Guides</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#getIndexes <em>Indexes</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#getSqlId <em>Sql Id</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningCaseImpl#getChildNo <em>Child No</em>}</li>
 * </ul>
 * 
 * @generated
 */
public class ETTuningCaseImpl extends ETTuningTargetImpl implements
		ETTuningCase {
	/**
	 * The cached value of the '{@link #getChildrenCases() <em>Children Cases</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getChildrenCases()
	 * @generated
	 * @ordered
	 */
	protected EList<ETTuningCase> childrenCases;

	/**
	 * The default value of the '{@link #getStatement() <em>Statement</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStatement()
	 * @generated
	 * @ordered
	 */
	protected static final String STATEMENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getStatement() <em>Statement</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStatement()
	 * @generated
	 * @ordered
	 */
	protected String statement = STATEMENT_EDEFAULT;

	/**
	 * The default value of the '{@link #getExecutableStatement() <em>Executable Statement</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExecutableStatement()
	 * @generated
	 * @ordered
	 */
	protected static final String EXECUTABLE_STATEMENT_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getExecutableStatement() <em>Executable Statement</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExecutableStatement()
	 * @generated
	 * @ordered
	 */
	protected String executableStatement = EXECUTABLE_STATEMENT_EDEFAULT;

	/**
	 * The default value of the '{@link #getDisplayText() <em>Display Text</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDisplayText()
	 * @generated
	 * @ordered
	 */
	protected static final String DISPLAY_TEXT_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getDisplayText() <em>Display Text</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDisplayText()
	 * @generated
	 * @ordered
	 */
	protected String displayText = DISPLAY_TEXT_EDEFAULT;

	/**
	 * The default value of the '{@link #getCost() <em>Cost</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCost()
	 * @generated
	 * @ordered
	 */
	protected static final Float COST_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCost() <em>Cost</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCost()
	 * @generated
	 * @ordered
	 */
	protected Float cost = COST_EDEFAULT;

	/**
	 * The cached value of the '{@link #getSource() <em>Source</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSource()
	 * @generated
	 * @ordered
	 */
	protected ETCaseSource source;

	/**
	 * The cached value of the '{@link #getBindVariables() <em>Bind Variables</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBindVariables()
	 * @generated
	 * @ordered
	 */
	protected EList<ETBindVariable> bindVariables;

	/**
	 * The default value of the '{@link #isValid() <em>Valid</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isValid()
	 * @generated
	 * @ordered
	 */
	protected static final boolean VALID_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isValid() <em>Valid</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isValid()
	 * @generated
	 * @ordered
	 */
	protected boolean valid = VALID_EDEFAULT;

	/**
	 * The default value of the '{@link #isTransformable() <em>Transformable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isTransformable()
	 * @generated
	 * @ordered
	 */
	protected static final boolean TRANSFORMABLE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isTransformable() <em>Transformable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isTransformable()
	 * @generated
	 * @ordered
	 */
	protected boolean transformable = TRANSFORMABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getExecutionState() <em>Execution State</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExecutionState()
	 * @generated
	 * @ordered
	 */
	protected static final ETEnumCaseExecution EXECUTION_STATE_EDEFAULT = ETEnumCaseExecution.READY_TO_EXECUTE;

	/**
	 * The cached value of the '{@link #getExecutionState() <em>Execution State</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getExecutionState()
	 * @generated
	 * @ordered
	 */
	protected ETEnumCaseExecution executionState = EXECUTION_STATE_EDEFAULT;

	/**
	 * This is true if the Execution State attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean executionStateESet;

	/**
	 * The default value of the '{@link #isSelected() <em>Selected</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSelected()
	 * @generated
	 * @ordered
	 */
	protected static final boolean SELECTED_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isSelected() <em>Selected</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSelected()
	 * @generated
	 * @ordered
	 */
	protected boolean selected = SELECTED_EDEFAULT;

	/**
	 * The cached value of the '{@link #getMarkers() <em>Markers</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMarkers()
	 * @generated
	 * @ordered
	 */
	protected EList<CaseMarker> markers;

	/**
	 * The cached value of the '{@link #getStatistics() <em>Statistics</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStatistics()
	 * @generated
	 * @ordered
	 */
	protected EMap<ETEnumExecutionMetrics, BigDecimal> statistics;

	/**
	 * The default value of the '{@link #getOptimizationState() <em>Optimization State</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOptimizationState()
	 * @generated
	 * @ordered
	 */
	protected static final ETEnumOptimizationState OPTIMIZATION_STATE_EDEFAULT = ETEnumOptimizationState.NON_OPTIMIZABLE;

	/**
	 * The cached value of the '{@link #getOptimizationState() <em>Optimization State</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOptimizationState()
	 * @generated
	 * @ordered
	 */
	protected ETEnumOptimizationState optimizationState = OPTIMIZATION_STATE_EDEFAULT;

	/**
	 * The default value of the '{@link #getIndexOptimizationState() <em>Index Optimization State</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIndexOptimizationState()
	 * @generated
	 * @ordered
	 */
	protected static final ETEnumIndexOptimizationState INDEX_OPTIMIZATION_STATE_EDEFAULT = ETEnumIndexOptimizationState.NOT_ANALYZED;

	/**
	 * The cached value of the '{@link #getIndexOptimizationState() <em>Index Optimization State</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIndexOptimizationState()
	 * @generated
	 * @ordered
	 */
	protected ETEnumIndexOptimizationState indexOptimizationState = INDEX_OPTIMIZATION_STATE_EDEFAULT;

	/**
	 * The default value of the '{@link #getHintType() <em>Hint Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHintType()
	 * @generated
	 * @ordered
	 */
	protected static final EnumHintType HINT_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHintType() <em>Hint Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHintType()
	 * @generated
	 * @ordered
	 */
	protected EnumHintType hintType = HINT_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * The cached value of the '{@link #getSetupStatements() <em>Setup Statements</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSetupStatements()
	 * @generated
	 * @ordered
	 */
	protected EList<String> setupStatements;

	/**
	 * The cached value of the '{@link #getCleanupStatements() <em>Cleanup Statements</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCleanupStatements()
	 * @generated
	 * @ordered
	 */
	protected EList<String> cleanupStatements;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected static final ETTuningCaseType TYPE_EDEFAULT = ETTuningCaseType.SIMPLE;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected ETTuningCaseType type = TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSchema() <em>Schema</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSchema()
	 * @generated
	 * @ordered
	 */
	protected static final String SCHEMA_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getSchema() <em>Schema</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSchema()
	 * @generated
	 * @ordered
	 */
	protected String schema = SCHEMA_EDEFAULT;

	/**
	 * The default value of the '{@link #getCatalog() <em>Catalog</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCatalog()
	 * @generated
	 * @ordered
	 */
	protected static final String CATALOG_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getCatalog() <em>Catalog</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCatalog()
	 * @generated
	 * @ordered
	 */
	protected String catalog = CATALOG_EDEFAULT;

	/**
	 * The cached value of the '{@link #getQuery() <em>Query</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getQuery()
	 * @generated
	 * @ordered
	 */
	protected RootQuery query;

	/**
	 * The cached value of the '{@link #getTableStats() <em>Table Stats</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTableStats()
	 * @generated
	 * @ordered
	 */
	protected EList<TableStatisticsElement> tableStats;

	/**
	 * The cached value of the '{@link #getColumnStats() <em>Column Stats</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getColumnStats()
	 * @generated
	 * @ordered
	 */
	protected EList<TableColumnInfoElement> columnStats;

	/**
	 * The cached value of the '{@link #getOutlines() <em>Outlines</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutlines()
	 * @generated
	 * @ordered
	 */
	protected EList<ETOutline> outlines;

	/**
	 * The cached value of the '{@link #getPlanGuides() <em>Plan Guides</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPlanGuides()
	 * @generated
	 * @ordered
	 */
	protected EList<ETPlanGuide> planGuides;

	/**
	 * The cached value of the '{@link #getIndexes() <em>Indexes</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIndexes()
	 * @generated
	 * @ordered
	 */
	protected EList<Index> indexes;

	/**
	 * The default value of the '{@link #getSqlId() <em>Sql Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSqlId()
	 * @generated
	 * @ordered
	 */
	protected static final String SQL_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSqlId() <em>Sql Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSqlId()
	 * @generated
	 * @ordered
	 */
	protected String sqlId = SQL_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getChildNo() <em>Child No</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getChildNo()
	 * @generated
	 * @ordered
	 */
	protected static final Integer CHILD_NO_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getChildNo() <em>Child No</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getChildNo()
	 * @generated
	 * @ordered
	 */
	protected Integer childNo = CHILD_NO_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ETTuningCaseImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ETTuningPackage.Literals.ET_TUNING_CASE;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public List<ETTuningCase> getChildrenCases() {
		if (childrenCases == null) {
			childrenCases = new EObjectContainmentWithInverseEList<ETTuningCase>(ETTuningCase.class, this,
					ETTuningPackage.ET_TUNING_CASE__CHILDREN_CASES, ETTuningPackage.ET_TUNING_CASE__PARENT);
		}
		return childrenCases;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ETTuningCase getParent() {
		if (eContainerFeatureID() != ETTuningPackage.ET_TUNING_CASE__PARENT)
			return null;
		return (ETTuningCase) eContainer();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetParent(ETTuningCase newParent, NotificationChain msgs) {
		msgs = eBasicSetContainer((InternalEObject) newParent, ETTuningPackage.ET_TUNING_CASE__PARENT, msgs);
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setParent(ETTuningCase newParent) {
		if (newParent != eInternalContainer()
				|| (eContainerFeatureID() != ETTuningPackage.ET_TUNING_CASE__PARENT && newParent != null)) {
			if (EcoreUtil.isAncestor(this, newParent))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			if (eInternalContainer() != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newParent != null)
				msgs = ((InternalEObject) newParent).eInverseAdd(this, ETTuningPackage.ET_TUNING_CASE__CHILDREN_CASES,
						ETTuningCase.class, msgs);
			msgs = basicSetParent(newParent, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ETTuningPackage.ET_TUNING_CASE__PARENT, newParent,
					newParent));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getStatement() {
		return statement;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setStatement(String newStatement) {
		String oldStatement = statement;
		statement = newStatement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ETTuningPackage.ET_TUNING_CASE__STATEMENT, oldStatement,
					statement));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getExecutableStatement() {
		return executableStatement;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setExecutableStatement(String newExecutableStatement) {
		String oldExecutableStatement = executableStatement;
		executableStatement = newExecutableStatement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ETTuningPackage.ET_TUNING_CASE__EXECUTABLE_STATEMENT,
					oldExecutableStatement, executableStatement));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getDisplayText() {
		return displayText;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDisplayText(String newDisplayText) {
		String oldDisplayText = displayText;
		displayText = newDisplayText;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ETTuningPackage.ET_TUNING_CASE__DISPLAY_TEXT,
					oldDisplayText, displayText));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public List<ETBindVariable> getBindVariables() {
		if (bindVariables == null) {
			bindVariables = new EObjectContainmentEList<ETBindVariable>(ETBindVariable.class, this,
					ETTuningPackage.ET_TUNING_CASE__BIND_VARIABLES);
		}
		return bindVariables;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isValid() {
		return valid;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setValid(boolean newValid) {
		boolean oldValid = valid;
		valid = newValid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ETTuningPackage.ET_TUNING_CASE__VALID, oldValid, valid));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isTransformable() {
		return transformable;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setTransformable(boolean newTransformable) {
		boolean oldTransformable = transformable;
		transformable = newTransformable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ETTuningPackage.ET_TUNING_CASE__TRANSFORMABLE,
					oldTransformable, transformable));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ETEnumCaseExecution getExecutionState() {
		return executionState;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setExecutionState(ETEnumCaseExecution newExecutionState) {
		ETEnumCaseExecution oldExecutionState = executionState;
		executionState = newExecutionState == null ? EXECUTION_STATE_EDEFAULT : newExecutionState;
		boolean oldExecutionStateESet = executionStateESet;
		executionStateESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ETTuningPackage.ET_TUNING_CASE__EXECUTION_STATE,
					oldExecutionState, executionState, !oldExecutionStateESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetExecutionState() {
		ETEnumCaseExecution oldExecutionState = executionState;
		boolean oldExecutionStateESet = executionStateESet;
		executionState = EXECUTION_STATE_EDEFAULT;
		executionStateESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ETTuningPackage.ET_TUNING_CASE__EXECUTION_STATE,
					oldExecutionState, EXECUTION_STATE_EDEFAULT, oldExecutionStateESet));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetExecutionState() {
		return executionStateESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSelected() {
		return selected;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSelected(boolean newSelected) {
		boolean oldSelected = selected;
		selected = newSelected;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ETTuningPackage.ET_TUNING_CASE__SELECTED, oldSelected,
					selected));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public List<CaseMarker> getMarkers() {
		if (markers == null) {
			markers = new EObjectContainmentEList<CaseMarker>(CaseMarker.class, this, ETTuningPackage.ET_TUNING_CASE__MARKERS);
		}
		return markers;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Map<ETEnumExecutionMetrics, BigDecimal> getStatistics() {
		if (statistics == null) {
			statistics = new EcoreEMap.Unsettable<ETEnumExecutionMetrics,BigDecimal>(ETTuningPackage.Literals.STATS_MAP_ENTRY, StatsMapEntryImpl.class, this, ETTuningPackage.ET_TUNING_CASE__STATISTICS);
		}
		return statistics.map();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void unsetStatistics() {
		if (statistics != null) ((InternalEList.Unsettable<?>)statistics).unset();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isSetStatistics() {
		return statistics != null && ((InternalEList.Unsettable<?>)statistics).isSet();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ETEnumOptimizationState getOptimizationState() {
		return optimizationState;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setOptimizationState(ETEnumOptimizationState newOptimizationState) {
		ETEnumOptimizationState oldOptimizationState = optimizationState;
		optimizationState = newOptimizationState == null ? OPTIMIZATION_STATE_EDEFAULT : newOptimizationState;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ETTuningPackage.ET_TUNING_CASE__OPTIMIZATION_STATE,
					oldOptimizationState, optimizationState));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ETEnumIndexOptimizationState getIndexOptimizationState() {
		return indexOptimizationState;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setIndexOptimizationState(ETEnumIndexOptimizationState newIndexOptimizationState) {
		ETEnumIndexOptimizationState oldIndexOptimizationState = indexOptimizationState;
		indexOptimizationState = newIndexOptimizationState == null ? INDEX_OPTIMIZATION_STATE_EDEFAULT : newIndexOptimizationState;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ETTuningPackage.ET_TUNING_CASE__INDEX_OPTIMIZATION_STATE,
					oldIndexOptimizationState, indexOptimizationState));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EnumHintType getHintType() {
		return hintType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setHintType(EnumHintType newHintType) {
		EnumHintType oldHintType = hintType;
		hintType = newHintType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ETTuningPackage.ET_TUNING_CASE__HINT_TYPE, oldHintType,
					hintType));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getId() {
		return id;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ETTuningPackage.ET_TUNING_CASE__ID, oldId, id));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public List<String> getSetupStatements() {
		if (setupStatements == null) {
			setupStatements = new EDataTypeEList<String>(String.class, this, ETTuningPackage.ET_TUNING_CASE__SETUP_STATEMENTS);
		}
		return setupStatements;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public List<String> getCleanupStatements() {
		if (cleanupStatements == null) {
			cleanupStatements = new EDataTypeEList<String>(String.class, this, ETTuningPackage.ET_TUNING_CASE__CLEANUP_STATEMENTS);
		}
		return cleanupStatements;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ETTuningCaseType getType() {
		return type;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setType(ETTuningCaseType newType) {
		ETTuningCaseType oldType = type;
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ETTuningPackage.ET_TUNING_CASE__TYPE, oldType, type));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getCatalog() {
		return catalog;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCatalog(String newCatalog) {
		String oldCatalog = catalog;
		catalog = newCatalog;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ETTuningPackage.ET_TUNING_CASE__CATALOG, oldCatalog, catalog));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public RootQuery getQuery() {
		return query;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetQuery(RootQuery newQuery, NotificationChain msgs) {
		RootQuery oldQuery = query;
		query = newQuery;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					ETTuningPackage.ET_TUNING_CASE__QUERY, oldQuery, newQuery);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setQuery(RootQuery newQuery) {
		if (newQuery != query) {
			NotificationChain msgs = null;
			if (query != null)
				msgs = ((InternalEObject) query).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ETTuningPackage.ET_TUNING_CASE__QUERY, null,
						msgs);
			if (newQuery != null)
				msgs = ((InternalEObject) newQuery).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ETTuningPackage.ET_TUNING_CASE__QUERY, null,
						msgs);
			msgs = basicSetQuery(newQuery, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ETTuningPackage.ET_TUNING_CASE__QUERY, newQuery, newQuery));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public List<TableStatisticsElement> getTableStats() {
		if (tableStats == null) {
			tableStats = new EObjectContainmentEList<TableStatisticsElement>(TableStatisticsElement.class, this,
					ETTuningPackage.ET_TUNING_CASE__TABLE_STATS);
		}
		return tableStats;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public List<TableColumnInfoElement> getColumnStats() {
		if (columnStats == null) {
			columnStats = new EObjectContainmentEList<TableColumnInfoElement>(TableColumnInfoElement.class, this,
					ETTuningPackage.ET_TUNING_CASE__COLUMN_STATS);
		}
		return columnStats;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public List<ETOutline> getOutlines() {
		if (outlines == null) {
			outlines = new EObjectContainmentEList<ETOutline>(ETOutline.class, this,
					ETTuningPackage.ET_TUNING_CASE__OUTLINES);
		}
		return outlines;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public List<ETPlanGuide> getPlanGuides() {
		if (planGuides == null) {
			planGuides = new EObjectContainmentEList<ETPlanGuide>(ETPlanGuide.class, this,
					ETTuningPackage.ET_TUNING_CASE__PLAN_GUIDES);
		}
		return planGuides;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public List<Index> getIndexes() {
		if (indexes == null) {
			indexes = new EObjectResolvingEList<Index>(Index.class, this, ETTuningPackage.ET_TUNING_CASE__INDEXES);
		}
		return indexes;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getSqlId() {
		return sqlId;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSqlId(String newSqlId) {
		String oldSqlId = sqlId;
		sqlId = newSqlId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ETTuningPackage.ET_TUNING_CASE__SQL_ID, oldSqlId, sqlId));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Integer getChildNo() {
		return childNo;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setChildNo(Integer newChildNo) {
		Integer oldChildNo = childNo;
		childNo = newChildNo;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ETTuningPackage.ET_TUNING_CASE__CHILD_NO, oldChildNo,
					childNo));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getSchema() {
		return schema;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSchema(String newSchema) {
		String oldSchema = schema;
		schema = newSchema;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ETTuningPackage.ET_TUNING_CASE__SCHEMA, oldSchema, schema));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Float getCost() {
		return cost;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCost(Float newCost) {
		Float oldCost = cost;
		cost = newCost;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ETTuningPackage.ET_TUNING_CASE__COST, oldCost, cost));
	}

	/**
	 * <!-- begin-user-doc -->
	 * Falls back to the parent's source when this case has none of its own.
	 * <!-- end-user-doc -->
	 * @generated not
	 */
	public ETCaseSource getSource() {
		return source == null ? (getParent()!=null ? getParent().getSource() : null) : source; 
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetSource(ETCaseSource newSource, NotificationChain msgs) {
		ETCaseSource oldSource = source;
		source = newSource;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					ETTuningPackage.ET_TUNING_CASE__SOURCE, oldSource, newSource);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSource(ETCaseSource newSource) {
		if (newSource != source) {
			NotificationChain msgs = null;
			if (source != null)
				msgs = ((InternalEObject) source).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ETTuningPackage.ET_TUNING_CASE__SOURCE,
						null, msgs);
			if (newSource != null)
				msgs = ((InternalEObject) newSource).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ETTuningPackage.ET_TUNING_CASE__SOURCE,
						null, msgs);
			msgs = basicSetSource(newSource, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ETTuningPackage.ET_TUNING_CASE__SOURCE, newSource,
					newSource));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case ETTuningPackage.ET_TUNING_CASE__CHILDREN_CASES:
			return ((InternalEList<InternalEObject>) (InternalEList<?>) getChildrenCases()).basicAdd(otherEnd, msgs);
		case ETTuningPackage.ET_TUNING_CASE__PARENT:
			if (eInternalContainer() != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return basicSetParent((ETTuningCase) otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case ETTuningPackage.ET_TUNING_CASE__CHILDREN_CASES:
			return ((InternalEList<?>) getChildrenCases()).basicRemove(otherEnd, msgs);
		case ETTuningPackage.ET_TUNING_CASE__PARENT:
			return basicSetParent(null, msgs);
		case ETTuningPackage.ET_TUNING_CASE__SOURCE:
			return basicSetSource(null, msgs);
		case ETTuningPackage.ET_TUNING_CASE__BIND_VARIABLES:
			return ((InternalEList<?>) getBindVariables()).basicRemove(otherEnd, msgs);
		case ETTuningPackage.ET_TUNING_CASE__MARKERS:
			return ((InternalEList<?>) getMarkers()).basicRemove(otherEnd, msgs);
		case ETTuningPackage.ET_TUNING_CASE__STATISTICS:
			return ((InternalEList<?>) ((EMap.InternalMapView<ETEnumExecutionMetrics, BigDecimal>) getStatistics()).eMap()).basicRemove(otherEnd, msgs);
		case ETTuningPackage.ET_TUNING_CASE__QUERY:
			return basicSetQuery(null, msgs);
		case ETTuningPackage.ET_TUNING_CASE__TABLE_STATS:
			return ((InternalEList<?>) getTableStats()).basicRemove(otherEnd, msgs);
		case ETTuningPackage.ET_TUNING_CASE__COLUMN_STATS:
			return ((InternalEList<?>) getColumnStats()).basicRemove(otherEnd, msgs);
		case ETTuningPackage.ET_TUNING_CASE__OUTLINES:
			return ((InternalEList<?>) getOutlines()).basicRemove(otherEnd, msgs);
		case ETTuningPackage.ET_TUNING_CASE__PLAN_GUIDES:
			return ((InternalEList<?>) getPlanGuides()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
		switch (eContainerFeatureID()) {
		case ETTuningPackage.ET_TUNING_CASE__PARENT:
			return eInternalContainer().eInverseRemove(this, ETTuningPackage.ET_TUNING_CASE__CHILDREN_CASES,
					ETTuningCase.class, msgs);
		}
		return super.eBasicRemoveFromContainerFeature(msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case ETTuningPackage.ET_TUNING_CASE__CHILDREN_CASES:
			return getChildrenCases();
		case ETTuningPackage.ET_TUNING_CASE__PARENT:
			return getParent();
		case ETTuningPackage.ET_TUNING_CASE__STATEMENT:
			return getStatement();
		case ETTuningPackage.ET_TUNING_CASE__EXECUTABLE_STATEMENT:
			return getExecutableStatement();
		case ETTuningPackage.ET_TUNING_CASE__DISPLAY_TEXT:
			return getDisplayText();
		case ETTuningPackage.ET_TUNING_CASE__COST:
			return getCost();
		case ETTuningPackage.ET_TUNING_CASE__SOURCE:
			return getSource();
		case ETTuningPackage.ET_TUNING_CASE__BIND_VARIABLES:
			return getBindVariables();
		case ETTuningPackage.ET_TUNING_CASE__VALID:
			return isValid();
		case ETTuningPackage.ET_TUNING_CASE__TRANSFORMABLE:
			return isTransformable();
		case ETTuningPackage.ET_TUNING_CASE__EXECUTION_STATE:
			return getExecutionState();
		case ETTuningPackage.ET_TUNING_CASE__SELECTED:
			return isSelected();
		case ETTuningPackage.ET_TUNING_CASE__MARKERS:
			return getMarkers();
		case ETTuningPackage.ET_TUNING_CASE__STATISTICS:
			if (coreType) return ((EMap.InternalMapView<ETEnumExecutionMetrics, BigDecimal>) getStatistics()).eMap();
			else return getStatistics();
		case ETTuningPackage.ET_TUNING_CASE__OPTIMIZATION_STATE:
			return getOptimizationState();
		case ETTuningPackage.ET_TUNING_CASE__INDEX_OPTIMIZATION_STATE:
			return getIndexOptimizationState();
		case ETTuningPackage.ET_TUNING_CASE__HINT_TYPE:
			return getHintType();
		case ETTuningPackage.ET_TUNING_CASE__ID:
			return getId();
		case ETTuningPackage.ET_TUNING_CASE__SETUP_STATEMENTS:
			return getSetupStatements();
		case ETTuningPackage.ET_TUNING_CASE__CLEANUP_STATEMENTS:
			return getCleanupStatements();
		case ETTuningPackage.ET_TUNING_CASE__TYPE:
			return getType();
		case ETTuningPackage.ET_TUNING_CASE__SCHEMA:
			return getSchema();
		case ETTuningPackage.ET_TUNING_CASE__CATALOG:
			return getCatalog();
		case ETTuningPackage.ET_TUNING_CASE__QUERY:
			return getQuery();
		case ETTuningPackage.ET_TUNING_CASE__TABLE_STATS:
			return getTableStats();
		case ETTuningPackage.ET_TUNING_CASE__COLUMN_STATS:
			return getColumnStats();
		case ETTuningPackage.ET_TUNING_CASE__OUTLINES:
			return getOutlines();
		case ETTuningPackage.ET_TUNING_CASE__PLAN_GUIDES:
			return getPlanGuides();
		case ETTuningPackage.ET_TUNING_CASE__INDEXES:
			return getIndexes();
		case ETTuningPackage.ET_TUNING_CASE__SQL_ID:
			return getSqlId();
		case ETTuningPackage.ET_TUNING_CASE__CHILD_NO:
			return getChildNo();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case ETTuningPackage.ET_TUNING_CASE__CHILDREN_CASES:
			getChildrenCases().clear();
			getChildrenCases().addAll((Collection<? extends ETTuningCase>) newValue);
			return;
		case ETTuningPackage.ET_TUNING_CASE__PARENT:
			setParent((ETTuningCase) newValue);
			return;
		case ETTuningPackage.ET_TUNING_CASE__STATEMENT:
			setStatement((String) newValue);
			return;
		case ETTuningPackage.ET_TUNING_CASE__EXECUTABLE_STATEMENT:
			setExecutableStatement((String) newValue);
			return;
		case ETTuningPackage.ET_TUNING_CASE__DISPLAY_TEXT:
			setDisplayText((String) newValue);
			return;
		case ETTuningPackage.ET_TUNING_CASE__COST:
			setCost((Float) newValue);
			return;
		case ETTuningPackage.ET_TUNING_CASE__SOURCE:
			setSource((ETCaseSource) newValue);
			return;
		case ETTuningPackage.ET_TUNING_CASE__BIND_VARIABLES:
			getBindVariables().clear();
			getBindVariables().addAll((Collection<? extends ETBindVariable>) newValue);
			return;
		case ETTuningPackage.ET_TUNING_CASE__VALID:
			setValid((Boolean) newValue);
			return;
		case ETTuningPackage.ET_TUNING_CASE__TRANSFORMABLE:
			setTransformable((Boolean) newValue);
			return;
		case ETTuningPackage.ET_TUNING_CASE__EXECUTION_STATE:
			setExecutionState((ETEnumCaseExecution) newValue);
			return;
		case ETTuningPackage.ET_TUNING_CASE__SELECTED:
			setSelected((Boolean) newValue);
			return;
		case ETTuningPackage.ET_TUNING_CASE__MARKERS:
			getMarkers().clear();
			getMarkers().addAll((Collection<? extends CaseMarker>) newValue);
			return;
		case ETTuningPackage.ET_TUNING_CASE__STATISTICS:
			((EStructuralFeature.Setting) ((EMap.InternalMapView<ETEnumExecutionMetrics, BigDecimal>) getStatistics()).eMap()).set(newValue);
			return;
		case ETTuningPackage.ET_TUNING_CASE__OPTIMIZATION_STATE:
			setOptimizationState((ETEnumOptimizationState) newValue);
			return;
		case ETTuningPackage.ET_TUNING_CASE__INDEX_OPTIMIZATION_STATE:
			setIndexOptimizationState((ETEnumIndexOptimizationState) newValue);
			return;
		case ETTuningPackage.ET_TUNING_CASE__HINT_TYPE:
			setHintType((EnumHintType) newValue);
			return;
		case ETTuningPackage.ET_TUNING_CASE__ID:
			setId((String) newValue);
			return;
		case ETTuningPackage.ET_TUNING_CASE__SETUP_STATEMENTS:
			getSetupStatements().clear();
			getSetupStatements().addAll((Collection<? extends String>) newValue);
			return;
		case ETTuningPackage.ET_TUNING_CASE__CLEANUP_STATEMENTS:
			getCleanupStatements().clear();
			getCleanupStatements().addAll((Collection<? extends String>) newValue);
			return;
		case ETTuningPackage.ET_TUNING_CASE__TYPE:
			setType((ETTuningCaseType) newValue);
			return;
		case ETTuningPackage.ET_TUNING_CASE__SCHEMA:
			setSchema((String) newValue);
			return;
		case ETTuningPackage.ET_TUNING_CASE__CATALOG:
			setCatalog((String) newValue);
			return;
		case ETTuningPackage.ET_TUNING_CASE__QUERY:
			setQuery((RootQuery) newValue);
			return;
		case ETTuningPackage.ET_TUNING_CASE__TABLE_STATS:
			getTableStats().clear();
			getTableStats().addAll((Collection<? extends TableStatisticsElement>) newValue);
			return;
		case ETTuningPackage.ET_TUNING_CASE__COLUMN_STATS:
			getColumnStats().clear();
			getColumnStats().addAll((Collection<? extends TableColumnInfoElement>) newValue);
			return;
		case ETTuningPackage.ET_TUNING_CASE__OUTLINES:
			getOutlines().clear();
			getOutlines().addAll((Collection<? extends ETOutline>) newValue);
			return;
		case ETTuningPackage.ET_TUNING_CASE__PLAN_GUIDES:
			getPlanGuides().clear();
			getPlanGuides().addAll((Collection<? extends ETPlanGuide>) newValue);
			return;
		case ETTuningPackage.ET_TUNING_CASE__INDEXES:
			getIndexes().clear();
			getIndexes().addAll((Collection<? extends Index>) newValue);
			return;
		case ETTuningPackage.ET_TUNING_CASE__SQL_ID:
			setSqlId((String) newValue);
			return;
		case ETTuningPackage.ET_TUNING_CASE__CHILD_NO:
			setChildNo((Integer) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case ETTuningPackage.ET_TUNING_CASE__CHILDREN_CASES:
			getChildrenCases().clear();
			return;
		case ETTuningPackage.ET_TUNING_CASE__PARENT:
			setParent((ETTuningCase) null);
			return;
		case ETTuningPackage.ET_TUNING_CASE__STATEMENT:
			setStatement(STATEMENT_EDEFAULT);
			return;
		case ETTuningPackage.ET_TUNING_CASE__EXECUTABLE_STATEMENT:
			setExecutableStatement(EXECUTABLE_STATEMENT_EDEFAULT);
			return;
		case ETTuningPackage.ET_TUNING_CASE__DISPLAY_TEXT:
			setDisplayText(DISPLAY_TEXT_EDEFAULT);
			return;
		case ETTuningPackage.ET_TUNING_CASE__COST:
			setCost(COST_EDEFAULT);
			return;
		case ETTuningPackage.ET_TUNING_CASE__SOURCE:
			setSource((ETCaseSource) null);
			return;
		case ETTuningPackage.ET_TUNING_CASE__BIND_VARIABLES:
			getBindVariables().clear();
			return;
		case ETTuningPackage.ET_TUNING_CASE__VALID:
			setValid(VALID_EDEFAULT);
			return;
		case ETTuningPackage.ET_TUNING_CASE__TRANSFORMABLE:
			setTransformable(TRANSFORMABLE_EDEFAULT);
			return;
		case ETTuningPackage.ET_TUNING_CASE__EXECUTION_STATE:
			unsetExecutionState();
			return;
		case ETTuningPackage.ET_TUNING_CASE__SELECTED:
			setSelected(SELECTED_EDEFAULT);
			return;
		case ETTuningPackage.ET_TUNING_CASE__MARKERS:
			getMarkers().clear();
			return;
		case ETTuningPackage.ET_TUNING_CASE__STATISTICS:
			unsetStatistics();
			return;
		case ETTuningPackage.ET_TUNING_CASE__OPTIMIZATION_STATE:
			setOptimizationState(OPTIMIZATION_STATE_EDEFAULT);
			return;
		case ETTuningPackage.ET_TUNING_CASE__INDEX_OPTIMIZATION_STATE:
			setIndexOptimizationState(INDEX_OPTIMIZATION_STATE_EDEFAULT);
			return;
		case ETTuningPackage.ET_TUNING_CASE__HINT_TYPE:
			setHintType(HINT_TYPE_EDEFAULT);
			return;
		case ETTuningPackage.ET_TUNING_CASE__ID:
			setId(ID_EDEFAULT);
			return;
		case ETTuningPackage.ET_TUNING_CASE__SETUP_STATEMENTS:
			getSetupStatements().clear();
			return;
		case ETTuningPackage.ET_TUNING_CASE__CLEANUP_STATEMENTS:
			getCleanupStatements().clear();
			return;
		case ETTuningPackage.ET_TUNING_CASE__TYPE:
			setType(TYPE_EDEFAULT);
			return;
		case ETTuningPackage.ET_TUNING_CASE__SCHEMA:
			setSchema(SCHEMA_EDEFAULT);
			return;
		case ETTuningPackage.ET_TUNING_CASE__CATALOG:
			setCatalog(CATALOG_EDEFAULT);
			return;
		case ETTuningPackage.ET_TUNING_CASE__QUERY:
			setQuery((RootQuery) null);
			return;
		case ETTuningPackage.ET_TUNING_CASE__TABLE_STATS:
			getTableStats().clear();
			return;
		case ETTuningPackage.ET_TUNING_CASE__COLUMN_STATS:
			getColumnStats().clear();
			return;
		case ETTuningPackage.ET_TUNING_CASE__OUTLINES:
			getOutlines().clear();
			return;
		case ETTuningPackage.ET_TUNING_CASE__PLAN_GUIDES:
			getPlanGuides().clear();
			return;
		case ETTuningPackage.ET_TUNING_CASE__INDEXES:
			getIndexes().clear();
			return;
		case ETTuningPackage.ET_TUNING_CASE__SQL_ID:
			setSqlId(SQL_ID_EDEFAULT);
			return;
		case ETTuningPackage.ET_TUNING_CASE__CHILD_NO:
			setChildNo(CHILD_NO_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case ETTuningPackage.ET_TUNING_CASE__CHILDREN_CASES:
			return childrenCases != null && !childrenCases.isEmpty();
		case ETTuningPackage.ET_TUNING_CASE__PARENT:
			return getParent() != null;
		case ETTuningPackage.ET_TUNING_CASE__STATEMENT:
			return STATEMENT_EDEFAULT == null ? statement != null : !STATEMENT_EDEFAULT.equals(statement);
		case ETTuningPackage.ET_TUNING_CASE__EXECUTABLE_STATEMENT:
			return EXECUTABLE_STATEMENT_EDEFAULT == null ? executableStatement != null : !EXECUTABLE_STATEMENT_EDEFAULT.equals(executableStatement);
		case ETTuningPackage.ET_TUNING_CASE__DISPLAY_TEXT:
			return DISPLAY_TEXT_EDEFAULT == null ? displayText != null : !DISPLAY_TEXT_EDEFAULT.equals(displayText);
		case ETTuningPackage.ET_TUNING_CASE__COST:
			return COST_EDEFAULT == null ? cost != null : !COST_EDEFAULT.equals(cost);
		case ETTuningPackage.ET_TUNING_CASE__SOURCE:
			return source != null;
		case ETTuningPackage.ET_TUNING_CASE__BIND_VARIABLES:
			return bindVariables != null && !bindVariables.isEmpty();
		case ETTuningPackage.ET_TUNING_CASE__VALID:
			return valid != VALID_EDEFAULT;
		case ETTuningPackage.ET_TUNING_CASE__TRANSFORMABLE:
			return transformable != TRANSFORMABLE_EDEFAULT;
		case ETTuningPackage.ET_TUNING_CASE__EXECUTION_STATE:
			return isSetExecutionState();
		case ETTuningPackage.ET_TUNING_CASE__SELECTED:
			return selected != SELECTED_EDEFAULT;
		case ETTuningPackage.ET_TUNING_CASE__MARKERS:
			return markers != null && !markers.isEmpty();
		case ETTuningPackage.ET_TUNING_CASE__STATISTICS:
			return isSetStatistics();
		case ETTuningPackage.ET_TUNING_CASE__OPTIMIZATION_STATE:
			return optimizationState != OPTIMIZATION_STATE_EDEFAULT;
		case ETTuningPackage.ET_TUNING_CASE__INDEX_OPTIMIZATION_STATE:
			return indexOptimizationState != INDEX_OPTIMIZATION_STATE_EDEFAULT;
		case ETTuningPackage.ET_TUNING_CASE__HINT_TYPE:
			return HINT_TYPE_EDEFAULT == null ? hintType != null : !HINT_TYPE_EDEFAULT.equals(hintType);
		case ETTuningPackage.ET_TUNING_CASE__ID:
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		case ETTuningPackage.ET_TUNING_CASE__SETUP_STATEMENTS:
			return setupStatements != null && !setupStatements.isEmpty();
		case ETTuningPackage.ET_TUNING_CASE__CLEANUP_STATEMENTS:
			return cleanupStatements != null && !cleanupStatements.isEmpty();
		case ETTuningPackage.ET_TUNING_CASE__TYPE:
			return type != TYPE_EDEFAULT;
		case ETTuningPackage.ET_TUNING_CASE__SCHEMA:
			return SCHEMA_EDEFAULT == null ? schema != null : !SCHEMA_EDEFAULT.equals(schema);
		case ETTuningPackage.ET_TUNING_CASE__CATALOG:
			return CATALOG_EDEFAULT == null ? catalog != null : !CATALOG_EDEFAULT.equals(catalog);
		case ETTuningPackage.ET_TUNING_CASE__QUERY:
			return query != null;
		case ETTuningPackage.ET_TUNING_CASE__TABLE_STATS:
			return tableStats != null && !tableStats.isEmpty();
		case ETTuningPackage.ET_TUNING_CASE__COLUMN_STATS:
			return columnStats != null && !columnStats.isEmpty();
		case ETTuningPackage.ET_TUNING_CASE__OUTLINES:
			return outlines != null && !outlines.isEmpty();
		case ETTuningPackage.ET_TUNING_CASE__PLAN_GUIDES:
			return planGuides != null && !planGuides.isEmpty();
		case ETTuningPackage.ET_TUNING_CASE__INDEXES:
			return indexes != null && !indexes.isEmpty();
		case ETTuningPackage.ET_TUNING_CASE__SQL_ID:
			return SQL_ID_EDEFAULT == null ? sqlId != null : !SQL_ID_EDEFAULT.equals(sqlId);
		case ETTuningPackage.ET_TUNING_CASE__CHILD_NO:
			return CHILD_NO_EDEFAULT == null ? childNo != null : !CHILD_NO_EDEFAULT.equals(childNo);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (statement: ");
		result.append(statement);
		result.append(", executableStatement: ");
		result.append(executableStatement);
		result.append(", displayText: ");
		result.append(displayText);
		result.append(", cost: ");
		result.append(cost);
		result.append(", valid: ");
		result.append(valid);
		result.append(", transformable: ");
		result.append(transformable);
		result.append(", executionState: ");
		if (executionStateESet)
			result.append(executionState);
		else
			result.append("<unset>");
		result.append(", selected: ");
		result.append(selected);
		result.append(", optimizationState: ");
		result.append(optimizationState);
		result.append(", indexOptimizationState: ");
		result.append(indexOptimizationState);
		result.append(", hintType: ");
		result.append(hintType);
		result.append(", id: ");
		result.append(id);
		result.append(", setupStatements: ");
		result.append(setupStatements);
		result.append(", cleanupStatements: ");
		result.append(cleanupStatements);
		result.append(", type: ");
		result.append(type);
		result.append(", schema: ");
		result.append(schema);
		result.append(", catalog: ");
		result.append(catalog);
		result.append(", sqlId: ");
		result.append(sqlId);
		result.append(", childNo: ");
		result.append(childNo);
		result.append(')');
		return result.toString();
	}

} // ETTuningCaseImpl
