/*
 * Wraps one tuning job model and acts as its editing and execution facade. It attaches itself as
 * an EMF adapter to the job and to every object the job contains, so any model change reaches
 * notifyChanged, which forwards it to model-change listeners, keeps adapters on added or removed
 * subtrees and sets the dirty flag. Edits to cases are handed to a TuningTargetsManager as tasks
 * tagged ADD, REMOVE, GENERATE_CASES or REFRESH rather than applied here. The job's datasource id
 * ties the manager to a content provider, which supplies the datasource, a lazily built connection
 * pool, model-change events and default catalog and schema. Switching datasource runs dispose,
 * updates the job, then runs initialize and the datasource-changed notification, in that order.
 */
package com.lanronia.sqltuner.core.tuningjob.manager;

import com.lanronia.common.datasource.core.support.IETDatasource;
import com.lanronia.common.datasource.logging.ETLogFactory;
import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbconnection.ServerIdentifier;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheException;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheManager;
import com.lanronia.dboptimizer.core.connection.ConnectionPool;
import com.lanronia.dboptimizer.core.connection.IConnectionPool;
import com.lanronia.dboptimizer.core.connection.IConnectionPoolProvider;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.sqltuner.core.SQLTunerCorePlugin;
import com.lanronia.sqltuner.core.execution.TuningCasesExecutionJob;
import com.lanronia.sqltuner.core.model.ETBindVariable;
import com.lanronia.sqltuner.core.model.ETCaseSource;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningCaseType;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.model.ETTuningJob;
import com.lanronia.sqltuner.core.model.ETTuningSourceType;
import com.lanronia.sqltuner.core.model.ETTuningTarget;
import com.lanronia.sqltuner.core.tuningjob.IMapStateListener;
import com.lanronia.sqltuner.core.tuningjob.impl.TuningJobControllerEvent;
import com.lanronia.sqltuner.core.tuningjob.impl.TuningJobProcessor;
import com.lanronia.sqltuner.core.utils.TunerUtils;
import com.lanronia.sqltuner.core.utils.TuningCaseUtils;
import com.lanronia.sqltuner.core.variableanalysis.BindVariablesPopulator;
import com.lanronia.sqltuner.core.variableanalysis.ProcessedStatement;
import com.lanronia.talon.core.contentproviders.ETDBContentProviderEvent;
import com.lanronia.talon.core.contentproviders.IETDBContentProvider;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.lanronia.talon.core.support.IETContentProvider;
import com.lanronia.talon.core.support.IETModelChangeEvent;
import com.lanronia.talon.core.support.IETModelChangeListener;
import com.lanronia.talon.core.utils.ETParserVersionSupport;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumParserVersion;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Manager class that shall be used as a interface to manipulate the tuning job, it has an associated tuning job and is
 * responsible for managing their children cases/steps.
 * 
 */
@SuppressWarnings("deprecation")
public class ETTuningJobManager implements Adapter, IETModelChangeListener, IConnectionPoolProvider {

    public static final Object REMOVETUNINGTARGETSLOCK = new Object();

    private static Log log = ETLogFactory.getLog(SQLTunerCorePlugin.getDefault(), ETTuningJobManager.class);
    
    /**
     * Number of connections the pool is created with in getConnectionPool.
     */
    private static final int TUNING_JOB_CONNECTION_POOL_SIZE = 5;

    /**
     * Notified on every change of the dirty flag; addDirtyStateListener does not check for
     * duplicates, so the same listener can be held more than once.
     */
    protected List<IDirtyStateListener> dirtyListeners = new LinkedList<IDirtyStateListener>();

    /**
     * Receive every EMF notification and controller event; add rejects duplicates, and both fire
     * paths iterate a copy, so a listener may add or remove listeners inside its callback.
     */
    protected List<IModelChangeListener> modelChangeListeners = new LinkedList<IModelChangeListener>();

	/**
	 * Set by markDirty or by notifyChanged on the first counted change; only markDirty can clear
	 * it.
	 */
	protected boolean dirty;

	protected ETTuningJob tuningJob;
	
	private static final String SEMICOLON = ";"; //$NON-NLS-1$

	/**
	 * Each is told the id every time notifyDataSourceChangedListeners runs; no removal method
	 * exists here.
	 */
	private Collection<IDataSourceChangedListener> datasourceChangedListeners = new LinkedList<IDataSourceChangedListener>();

	/**
	 * Last id passed to notifyDataSourceChangedListeners, used there to decide whether cache
	 * registration is redone; getSchema and onModelChanged use this value rather than the job's
	 * id.
	 */
	private String datasourceID;
	
	/**
	 * True between dispose and the next initialize; while set, executeCases returns without
	 * scheduling anything. Volatile so a value written on one thread is seen by others.
	 */
	private volatile boolean disposed;

	private IPath currentFilePath;
	
	/**
	 * Created once per manager; dispose stops its processors and initialize hands it this manager
	 * again.
	 */
	private final TuningTargetsManager targetsManager;
	
	private final TuningDataJobsManager tuningDataJobsManager = new TuningDataJobsManager();
	
	/**
	 * Created on demand by getConnectionPool and dropped by resetConnectionPool; both touch it
	 * only inside a block synchronized on connectionPoolMutex.
	 */
	private IConnectionPool connectionPool;
	
	private Object connectionPoolMutex = new Object();
	
	/**
	 * Rebuilt by each initialize from the root cases and datasource of that moment; addCases also
	 * attaches it as an adapter to the cases it receives.
	 */
	private TuningCaseNamingManager namingManager;
	
	/**
	 * Latest job scheduled by executeCases; dispose cancels only this one.
	 */
	private TuningCasesExecutionJob executionJob;
	
	/**
	 * Only stored and returned in the shown code.
	 */
	private String schemaForTuningJob;

	/**
	 * setTarget must run first: it fills tuningJob, which both the TuningTargetsManager and
	 * initialize read. Field initializers have already run, so the datasource notification inside
	 * setTarget finds empty listener lists, not null ones.
	 */
	public ETTuningJobManager(ETTuningJob tuningJob) {
		setTarget(tuningJob);
		this.targetsManager = new TuningTargetsManager(tuningJob);
		initialize();
	}

	public ETTuningJob getTuningJob() {
		return tuningJob;
	}

	/**
	 * @return the dirty
	 */
	public boolean isDirty() {
		return dirty;
	}

	/**
	 * Mark resource as {@link #dirty dirty}.
	 * <p>
	 * Control behaves as a flip flop, only states different from the current state will trigger the notification event
	 * 
	 * @param dirty
	 *            the dirty to set
	 */
	public void markDirty(boolean dirty) {
		// Example: with dirty false, markDirty(false) does nothing and markDirty(true) sets the
		// flag and notifies listeners once.
		if (this.dirty != dirty) {
			this.dirty = dirty;
			fireDirtyStateChanged();
		}
	}

	public TuningDataJobsManager getTuningDataJobsManager() {
		return tuningDataJobsManager;
	}
	
	
	/* (non-Javadoc)
	 * @see org.eclipse.emf.common.notify.Adapter#getTarget()
	 */
	@Override
	public Notifier getTarget() {
		return tuningJob;
	}

	public IPath getCurrentfilePath() {
		return currentFilePath;
	}	
	
	/* (non-Javadoc)
	 * @see org.eclipse.emf.common.notify.Adapter#isAdapterForType(java.lang.Object)
	 */
	@Override
	public boolean isAdapterForType(Object type) {
		// Identity check: only the managed job object itself counts as a matching type.
		if (type==tuningJob){
			return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.common.notify.Adapter#notifyChanged(org.eclipse.emf.common.notify.Notification)
	 */
	@Override
	public void notifyChanged(Notification notification) {
	       // A copy, so listeners can register or unregister during the callback without breaking
	       // the loop.
	       List<IModelChangeListener> listenersCopy = new LinkedList<IModelChangeListener>(modelChangeListeners);   
	       for (IModelChangeListener listener : listenersCopy) {
	    	   listener.modelChanged(notification);
		}
	       
	       // Adapters are updated before the dirty check, so a subtree added while already dirty
	       // is still observed.
	       handleSubtreeNotification(notification);
	       if (!isDirty()) {
	    	   // filter transient
	    	   if (notification.getFeature() instanceof EAttribute &&
	    			   ((EAttribute)notification.getFeature()).isTransient()) {
	    		   return;
	    	   }
	    	   
			// Adds and removes count; a SET counts only with a non-null new value unequal to the
			// old one, so renaming from "a" to "b" marks dirty while setting the name to null or
			// to "a" again does not.
			if (Notification.ADD == notification.getEventType()
					|| Notification.ADD_MANY == notification.getEventType()
					|| Notification.REMOVE == notification.getEventType()
					|| Notification.REMOVE_MANY == notification.getEventType()
					|| (Notification.SET == notification.getEventType()
							&& notification.getNewValue() != null && !notification
							.getNewValue().equals(notification.getOldValue()))) {
					dirty = true;
					fireDirtyStateChanged();
				}	       
		    }
	}
	
	/**
	 * An EMF adapter hears only from objects whose adapter list holds it, so added objects and all
	 * their contents get this manager attached and removed ones get it detached. Values that are
	 * not EObjects, such as strings, are skipped.
	 */
	private void handleSubtreeNotification(Notification notification) {
		if (Notification.ADD == notification.getEventType()
				&& notification.getNewValue() instanceof EObject) {
			addSubtreeNotifiers((EObject) notification.getNewValue());
		} else if (Notification.REMOVE == notification.getEventType()
				&& notification.getOldValue() instanceof EObject) {
			removeSubtreeNotifiers((EObject) notification.getOldValue());
		} else if (Notification.ADD_MANY == notification.getEventType()) {
			for (Iterator<?> iterator = ((Collection<?>) notification
					.getNewValue()).iterator(); iterator.hasNext();) {
				Object modelElement = iterator.next();
				if (modelElement instanceof EObject) {
					addSubtreeNotifiers((EObject) modelElement);
				}
			}
		} else if (Notification.REMOVE_MANY == notification.getEventType()) {
			for (Iterator<?> iterator = ((Collection<?>) notification
					.getOldValue()).iterator(); iterator.hasNext();) {
				Object modelElement = iterator.next();
				if (modelElement instanceof EObject) {
					removeSubtreeNotifiers((EObject) modelElement);
				}
			}
		}		
	}
	
	/**
	 * Attaches to the element and, through eAllContents, to every object below it at any depth.
	 */
	private void addSubtreeNotifiers(EObject modelElement) {
		modelElement.eAdapters().add(this);
		TreeIterator<EObject> treeIterator = modelElement.eAllContents();
		while (treeIterator.hasNext()) {
			EObject childElement = treeIterator.next();			
			childElement.eAdapters().add(this);
		}
	}
	
	/**
	 * Mirror of addSubtreeNotifiers, detaching from the element and all of its descendants.
	 */
	private void removeSubtreeNotifiers(EObject modelElement) {
		modelElement.eAdapters().remove(this);
		TreeIterator<EObject> treeIterator = modelElement.eAllContents();
		while (treeIterator.hasNext()) {
			EObject childElement = treeIterator.next();			
			childElement.eAdapters().remove(this);
		}
	}

	@Override
	public void setTarget(Notifier newTarget) {
		// Only the first target is accepted; later calls leave the managed job unchanged.
		// Attaching to the whole tree here is what lets notifyChanged see changes to nested cases.
		if (tuningJob == null) {
			tuningJob = (ETTuningJob) newTarget;	
			addSubtreeNotifiers(tuningJob);
			notifyDataSourceChangedListeners(tuningJob.getDatasourceID());	
		}		
	}
    
	/**
	 * Iterates the live list, so a listener must not add or remove dirty listeners during this
	 * callback.
	 */
	protected void fireDirtyStateChanged() {
		for (IDirtyStateListener currentListener : dirtyListeners) {
			currentListener.dirtyStateChanged();
		}
	}
    
	/** dirty listener **/    
    
    public void addDirtyStateListener(IDirtyStateListener dirtyListener) {
		dirtyListeners.add(dirtyListener);
	}
    
    public void removeDirtyStateListener(IDirtyStateListener dirtyListener){
		// Removes only the first entry equal to the argument; a listener added twice stays
		// registered once.
		for (int i = 0; i < dirtyListeners.size(); i++) {
			if (dirtyListeners.get(i).equals(dirtyListener)) {
				dirtyListeners.remove(i);
				return;
			}
			
        }
	}
    
    /**
     * Controller events follow the same path as model notifications, over a snapshot of the
     * listeners.
     */
    public void fireHandlerChanged(TuningJobControllerEvent event){
        List<IModelChangeListener> listenersCopy = new LinkedList<IModelChangeListener>(modelChangeListeners);        
		for (IModelChangeListener currentListener : listenersCopy) {
			currentListener.handlerChanged(event);
		}
	}
    
	public void addModelChangeListener(IModelChangeListener modelChangeListener) {
        if(!modelChangeListeners.contains(modelChangeListener)) {
		modelChangeListeners.add(modelChangeListener);
	}
    }
    
	public void removeModelChangeListener(IModelChangeListener modelChangeListener) {
		modelChangeListeners.remove(modelChangeListener);
	}

	private void initialize() {
		disposed = false;
		// Runs on construction and again after each datasource switch, so the targets manager,
		// naming manager and provider listener are all set up for the current datasource id.
		this.targetsManager.initialize(this, "Target Processor-"); //$NON-NLS-1$
		// The naming manager starts from a snapshot of the root cases and the datasource existing
		// at this moment.
		this.namingManager = new TuningCaseNamingManager(getRootCases(), getDatasource());
		// Registers with the provider found by the current id; with no provider nothing is
		// registered and onModelChanged receives no provider events.
		registerDataSourceModelListener();
        
	}

	public void addTuningSources(Collection<ETCaseSource> sources) {
		for (ETCaseSource source : sources) {
			// Each source becomes its own ADD task, handed over in the order the collection yields
			// them.
			this.targetsManager.processTask(source, ProcessTaskEnum.ADD);
		}
	}

	public void addTuningSource(ETCaseSource source) {	
		this.targetsManager.processTask(source, ProcessTaskEnum.ADD);
    }

	public void createAndAddNewSource(ETTuningSourceType sourceType) {	
		addTuningSource(createNewSource(sourceType));
    }
	
	/**
	 * The new source starts unprocessed and takes the source type's name as its own.
	 */
	public ETCaseSource createNewSource(ETTuningSourceType sourceType) {	
		ETCaseSource source=ETTuningFactory.eINSTANCE.createETCaseSource();
		source.setSourceType(sourceType);
		source.setProcessed(false);
		source.setName(sourceType.getName());
		return source;
    }

	/**
	 * Deep EMF copy with sqlId and childNo cleared; createAndAddClonedCase sets those two on the
	 * clone case itself, so only the copied source loses them.
	 */
	private ETCaseSource copySource(ETCaseSource templateSource) {	
		ETCaseSource source = EcoreUtil.copy(templateSource)	;
		source.setChildNo(null);			
		source.setSqlId(null);		
		return source;
    }

	public ETCaseSource createSimpleNewSource(String caseName, String sqlText) {	
		return createNewSource(ETTuningFactory.eINSTANCE.createETTuningSourceType(), caseName, sqlText);
    }

	/**
	 * Builds the same source as createSimpleNewSource and hands it over at once as an ADD task.
	 */
	public void createAndAddSimpleNewSource(String caseName, String sqlText) {	
		ETCaseSource source=ETTuningFactory.eINSTANCE.createETCaseSource();
		source.setSourceType(ETTuningFactory.eINSTANCE.createETTuningSourceType());
		source.setProcessed(false);
		source.setName(caseName);
		source.setSqlText(sqlText);
		addTuningSource(source);
    }

	public void createAndAddClonedCase(String caseName, ETTuningCase templateCase) {	
		// EcoreUtil.copy duplicates the whole containment tree, so children and markers come along
		// and are cleared below, leaving one simple, non-transformable case.
		ETTuningCase clone = EcoreUtil.copy(templateCase);
		clone.setSource(copySource(templateCase.getSource()));		
		clone.setExecutableStatement(templateCase.getExecutableStatement());
		clone.setDisplayText(templateCase.getDisplayText());
		// The name comes from the naming manager so it does not clash with names it already
		// tracks.
		clone.setName(getNamingManager().getAvailableName(clone));
		// Catalog and schema are resolved through the template's parents and the job defaults, so
		// a template that inherited them still yields a clone with explicit values.
		clone.setCatalog(getCatalog(templateCase));
		clone.setSchema(getSchema(templateCase));
		clone.setType(ETTuningCaseType.SIMPLE);
		clone.setTransformable(false);
		// The statement lists are derived features, which EcoreUtil.copy does not copy, so they
		// are added from the template.
		clone.getSetupStatements().addAll(templateCase.getSetupStatements());
		clone.getCleanupStatements().addAll(templateCase.getCleanupStatements());
		clone.setSqlId(templateCase.getSqlId());
		clone.setChildNo(templateCase.getChildNo());
		clone.getChildrenCases().clear();	
		clone.getMarkers().clear();
		// The clone goes through the targets manager like any added case; it is not inserted into
		// the job here.
		this.targetsManager.processTask(clone, ProcessTaskEnum.ADD);
    }

	public ETCaseSource createNewSource(ETTuningSourceType sourceType, String caseName, String sqlText) {	
		ETCaseSource source=ETTuningFactory.eINSTANCE.createETCaseSource();
		source.setSourceType(sourceType);
		source.setProcessed(false);
		source.setName(caseName);
		source.setSqlText(sqlText);
		return source;
    }
	
	/**
	 * Generate child cases the corresponding to each specified target and add those cases to the Tuning Session.
	 * @param tuningCases
	 */
	public void generateCases(ETTuningCase... tuningCases) {
		// One GENERATE_CASES task per argument; with no arguments nothing is handed over.
		for (ETTuningCase tuningCase : tuningCases) {
			this.targetsManager.processTask(tuningCase, ProcessTaskEnum.GENERATE_CASES);
		}		
	}

	public void removeTuningCase(ETTuningCase target) {
			this.targetsManager.processTask(target, ProcessTaskEnum.REMOVE);
	}

	public void removeTuningCases(Collection<ETTuningCase> casesList) {
		for (ETTuningCase tuningTarget : casesList) {
			this.targetsManager.processTask(tuningTarget, ProcessTaskEnum.REMOVE);
		}			
	}
	
	public TuningJobProcessor getProcessorForTarget(ETTuningTarget tuningTarget){
		// A throwaway ADD task is built only so the targets manager can pick the processor
		// matching this target.
		ProcessTask tempTask = new ProcessTask(tuningTarget, ProcessTaskEnum.ADD);
		return this.targetsManager.getProcessorForTask(tempTask);
	}


	public List<ETTuningCase> getRootCases() {
		// A copy, so callers may iterate it while cases are added to or removed from the job.
		return new ArrayList<ETTuningCase>(tuningJob.getTuningCases());
	}

	public String getDatasourceID() {	
		return this.tuningJob.getDatasourceID();
	}

	public String getParsingUser() {	
		return this.tuningJob.getParsingUser();
	}

	public void setParsingUser(String parsingUser) {	
	    this.tuningJob.setParsingUser(parsingUser);
	}

    public String getCatalog() {
        return this.tuningJob.getCatalog();
    }
	
	/**
	 * @param catalog the catalog to set
	 */
	public void setCatalog(String catalog) {		
	    this.tuningJob.setCatalog(catalog);
	}

    /**
     * Closes every pooled connection before dropping the reference; the next getConnectionPool
     * call builds a fresh pool.
     */
    public void resetConnectionPool() {
		synchronized (connectionPoolMutex) {			
			if (connectionPool != null) {
				connectionPool.closeAllConnections();
			}
	        this.connectionPool = null;
		}
    }
    
    @Override
    public IConnectionPool getConnectionPool() {
		synchronized (connectionPoolMutex) {
			// The provider is looked up by the job's datasource id, so a missing provider
			// yields null below.
			IETContentProvider contentProvider = ETConfigurationManager.getContentProviderforDatasource(this.getDatasourceID());
			if (contentProvider == null){
				return null;
			}
			// Built only on first demand and only while the provider is connected; if construction
			// throws, the error is logged with the datasource alias, null is returned and a later
			// call tries again.
			if (connectionPool == null) {
				if (contentProvider.isConnected()) {
					try {
						// Five connections keyed by the datasource's unique identifier on the
						// job's current catalog; the catalog is read only here, so changing it
						// affects the pool only after a reset.
						connectionPool = new ConnectionPool(getDatasource().getUniqueIdentifier(), tuningJob.getCatalog(), TUNING_JOB_CONNECTION_POOL_SIZE);
					} catch (Exception e) {
						log.error(MessageFormat.format(ETMessages.ETTuningJobManager_8, getDatasource().getAlias()), e);
					}
				}
			}

			return this.connectionPool;
		}
    }
    
/**
 * Datasource
 */
	@Override
	public IETDatasource getDatasource() {
		// Null when there is no job or no content provider for the job's datasource id.
		if (tuningJob != null) {
			IETContentProvider provider = ETConfigurationManager
					.getContentProviderforDatasource(tuningJob.getDatasourceID());
			return provider == null ? null : provider.getDatasource();
		} else {
			return null;
		}
	}

	public void setCurrentFilePath(IPath filepath) {
		this.currentFilePath = filepath;		
	}
	
	public void setDatasourceUniqueIdentifier(String datasourceID) {
		// dispose must run while the job still holds the old id, because it unregisters from the
		// provider found by that id and stops work tied to the old datasource.
		dispose();
	    tuningJob.setDatasourceID(datasourceID);	    
	    IETDatasource datasource = getDatasource();
	    if(datasource != null){
	    	tuningJob.setDatasourceAlias(datasource.getAlias());
	    	tuningJob.setServerName(datasource.getServerName());
	    	tuningJob.setServerType(datasource.getServerType());
	    	tuningJob.setServerVersion(datasource.getServerVersion());
		    //set the default catalog
		    String catalog = OptimizerUtils.getDefaultCatalog(datasourceID);	    		
	    	if(catalog != null){
	    		tuningJob.setCatalog(catalog);
	    	}		    
	    	//set the default parsing user
		    String schema = OptimizerUtils.getDefaultSchema(tuningJob.getCatalog(), datasourceID);
		    if(schema != null){
		    	tuningJob.setParsingUser(schema);
		    }		    	    	    	    
	    }
	   
	    
		// initialize clears the disposed flag and registers against the new id before listeners
		// hear of the switch.
		initialize();
	    notifyDataSourceChangedListeners(datasourceID);
		
	}

	public void registerOnProcessTasksListener(IMapStateListener listener) {
		this.targetsManager.registerOnProcessTasksListener(listener);
	}
	
	public void unregisterOnProcessTasksListener(IMapStateListener listener) {
		this.targetsManager.unregisterOnProcessTasksListener(listener);
	}
	
	public boolean hasTasksInProcess() {
		return this.targetsManager.hasTasksInProcess();
	}

	public void addCases(Collection<ETTuningCase> casesList) {		
		// Iterates a snapshot of the argument. Each case gets the naming manager attached at most
		// once and is renamed to an available name before its ADD task is handed over.
		Collection<ETTuningCase> cases = new LinkedList<ETTuningCase>(casesList);
		for (ETTuningCase tuningCase : cases) {
			if(!tuningCase.eAdapters().contains(this.namingManager)){
				tuningCase.eAdapters().add(this.namingManager);
			}			
			tuningCase.setName(this.namingManager.getAvailableName(tuningCase));
			this.targetsManager.processTask(tuningCase, ProcessTaskEnum.ADD);
		}		
	}

	/**
	 * @return whether the task queue is empty
	 */
	public boolean isTasksQueueEmpty() {
		return this.targetsManager.isTaskQueueEmpty();
	}

	/**
	 * @return whether no task is currently in process
	 */
	public boolean isOnTasksProcessEmpty() {
		return this.targetsManager.isOnTaskProcessEmpty();
	}
	
	public void cancelProcessors() {
		this.targetsManager.cancelProcessors();
		
	}
	public void dispose() {
		// Each step here is undone by initialize, as setDatasourceUniqueIdentifier does, so the
		// manager can be reused.
		disposed = true;
		unregisterDataSourceModelListener();
		this.targetsManager.stopProcessors();
		if(executionJob!= null){
			executionJob.cancel();
		}
		resetConnectionPool();		
	}

	public void notifyDataSourceChangedListeners(String datasourceUniqueID) {
		assert getDatasourceID() == datasourceUniqueID;
    
		// Cache registration is redone only when the id is not the same object as the stored one,
		// so calls passing the stored field, as onModelChanged does, skip it. The listener loop
		// and pool reset below run on every call, including the first from setTarget.
		if (datasourceID != datasourceUniqueID) {
			datasourceID = datasourceUniqueID;
			
			// unregister the client...
			DatabaseObjectCacheManager.getInstance().unregisterCacheClient(this);

			// register the client if we have a valid datasource... 
				if (getDatasource() != null) {
				try {
						// This manager is passed for both arguments; a
						// DatabaseObjectCacheException is only logged, leaving the manager out of
						// the cache.
						DatabaseObjectCacheManager.getInstance().registerCacheClient(this, this);							
					}
					catch (DatabaseObjectCacheException e) {
						log.error(e.getLocalizedMessage());
					}

				}
				
			}
			
			// fire the event for each existing modified listener
		for (IDataSourceChangedListener listener : datasourceChangedListeners) {
			listener.dataSourceChanged(datasourceUniqueID);
			}
			
			// reset connection pool for this datasource...
			resetConnectionPool();
	}

	public boolean canEnableOutlines() {
		// Outlines are offered only for an Oracle datasource; with no datasource the answer is
		// false.
		return getDatasource() == null ? false : (getDatasource().getServerType() == EnumServerType.ORACLE);
	}
	
	public void addDataSourceChangedListener(IDataSourceChangedListener dataSourceChangedListener){
		this.datasourceChangedListeners.add(dataSourceChangedListener);
	}

	public TuningCasesExecutionJob getExecutionJob() {
		return executionJob;
	}

	/**
	 * Returns catalog. 
	 * @return catalog.
	 */
	public String getCatalog(ETTuningCase tuningCase){
		// Recurses up the parent chain and falls back to the job catalog at the root. Example: a
		// case with no catalog whose parent has SALES yields SALES; if no case in the chain has
		// one, the job catalog is returned, which may itself be null.
		String catalog = tuningCase.getCatalog();
		//if catalog is null search in parents.
		if(StringUtils.isEmpty(catalog)){
			catalog = tuningCase.getParent() != null ? getCatalog(tuningCase.getParent()) : getCatalog();
		}
		return catalog;		
	}
	
	
    /**
     * Returns schema. 
     */
    public String getSchema(ETTuningCase tuningCase){
        //get parent parsing schema
        //search in parent cases
        String schema = tuningCase.getSchema();
        // The recursive call runs the full fallback chain for the parent, so a parent without its
        // own schema already resolves through the provider and parsing user.
        if(StringUtils.isEmpty(schema)){
            ETTuningCase parent = tuningCase.getParent();
            schema = parent != null ? getSchema(parent) : null;
        }
        //search in content provider.
        if(StringUtils.isEmpty(schema)){
            // Looked up by the datasourceID field and cast to the DB provider type to reach the
            // schema path.
            IETDBContentProvider cp = (IETDBContentProvider)ETConfigurationManager.getContentProviderforDatasource(this.datasourceID);
            if(cp != null){
                String []schemas = cp.getSchemaPath(getCatalog(tuningCase));              
                if(schemas != null && schemas.length>0){
                    // The first schema path entry for the case's resolved catalog is taken as the
                    // default.
                    schema = schemas[0];
                }                
            }            
        }
        
        //search in job parsing user 
        if(StringUtils.isEmpty(schema)){
            // Last resort; may still be null or empty.
            schema = getParsingUser();
        }       
        return schema;      
    }

    public void setSchemaForTuningJob(String schema) {
            this.schemaForTuningJob = schema;
    }
    
    public String getSchemaForTuningJob(){
    	return this.schemaForTuningJob;
    }

	public String getExecutableStatement(ETTuningCase tuningCase) {		
		// The result is cached on the case, so parsing happens only while no executable statement
		// is stored. If the statement text is empty or does not parse, nothing is stored and the
		// stored value is returned unchanged.
		if(StringUtils.isEmpty(tuningCase.getExecutableStatement())){
		
			IETDatasource datasource = getDatasource();
			// The parser version follows the datasource, so the same text can yield different SQL
			// on different server types.
			EnumParserVersion version = ETParserVersionSupport.getParserVersionByDatasource(datasource);
			
				//statement not parsed
				if(!StringUtils.isEmpty(tuningCase.getStatement())){
					ISQLFragment fragment = OptimizerUtils.parseStatement(tuningCase.getStatement(), version);
					if(fragment != null){
						//create a copy that removes assignments fragment 
						fragment = TunerUtils.cloneWithoutAssignments( fragment, tuningJob.getServerType());
						// get the executable SQL
						String statement = fragment.getExecutableSQL(version);
						
						//the statement has changed and we need to refresh the 
						//statements
						if(tuningCase.getSource() != null && tuningCase.getSetupStatements().size()==0 ){
							// Only when the case has a source and no setup statements yet: the
							// context statements of every case returned by getAllCases are rebuilt
							// using this manager.
							for(ETTuningCase childTuningCase:TuningCaseUtils.getAllCases(tuningCase)){
								TuningCaseUtils.updateContextStatements(childTuningCase, this);
							}
	
						}
						//add semicolon to merge statement or if the original statement is terminating by semicolon.
						if(version.isSqlServer()){ 
							// Example on SQL Server: a MERGE, or text such as SELECT 1; ending in
							// a semicolon, gets a semicolon appended to the generated SQL; other
							// statements and servers get none. Only the first owned fragment is
							// checked for MERGE.
							if (fragment.getOwnedFragments()[0].getFragment(EnumFragmentType.MERGE) != null ||
									tuningCase.getStatement().endsWith(SEMICOLON)) {
							statement = statement.concat(SEMICOLON);
						}
						}
						
						tuningCase.setExecutableStatement(statement);
					}
				}
			
		}
		return tuningCase.getExecutableStatement();
	}

	public ProcessedStatement extractExplainPlanStatement(
			ETTuningCase tuningCase) {
		// Computed, and cached on the case, before the provider check, so it is stored even when
		// null is returned.
		String executableStatement = getExecutableStatement(tuningCase);
		
		// Bind variables always come from the root of the case's tree, so child cases use their
		// root's values.
		List<ETBindVariable> params = TuningCaseUtils.getRoot(tuningCase).getBindVariables();
			
		IETDBContentProvider contentProvider = (IETDBContentProvider)ETConfigurationManager.getContentProviderforDatasource(getDatasourceID());
		if (contentProvider == null) {
			return null;
		}
	
		ServerIdentifier serverIdentifier = contentProvider.getNativeDatasource();
		
		return BindVariablesPopulator.extractExplainPlanStatement(executableStatement, params, serverIdentifier);
	
	}
	
	public void executeCases(List<IJobChangeListener> listeners, Collection<ETTuningCase> tuningCases, int fetchSize,
			int repetitions, boolean isSameCountChecked, boolean isSameOrderChecked) {

		// A disposed manager ignores the request silently: no job is created and no listener is
		// called.
		if (disposed) {
			return;
		}
		
         executionJob = new TuningCasesExecutionJob(getTuningJob().getName()+ " : "+ETMessages.ETTuningJobManager_2, this, tuningCases, fetchSize, repetitions, isSameCountChecked, isSameOrderChecked); //$NON-NLS-1$ 
            
         // Caller listeners are added before the internal one, in list order.
         for(IJobChangeListener listener:listeners){
        	 executionJob.addJobChangeListener(listener);
         }   
 	
         // Keeps the job registered as CASE_EXECUTION with the data jobs manager only from just
         // before it runs until it finishes.
         executionJob.addJobChangeListener(new JobChangeAdapter(){
 			public void aboutToRun(IJobChangeEvent event) {
 				getTuningDataJobsManager().registerJob(TuningDataJobTypeEnum.CASE_EXECUTION, executionJob);			
 			};
 			
 			public void done(IJobChangeEvent event) {
 				getTuningDataJobsManager().unregisterJob(TuningDataJobTypeEnum.CASE_EXECUTION, executionJob);			
 			};
 			
         });
         
         // setUser(false) marks it as a system job in the Eclipse Jobs API, so no progress dialog
         // is shown; schedule returns without waiting for the run.
         executionJob.setUser(false);
         executionJob.schedule();
         
	}

	public synchronized TuningCaseNamingManager getNamingManager() {
		// Returns the naming manager built by the latest initialize.
		return namingManager;
	}
	
	private void registerDataSourceModelListener(){
		IETContentProvider contentProvider = ETConfigurationManager.getContentProviderforDatasource(getDatasourceID());
		if (contentProvider != null) {
			contentProvider.addModelChangeListener(this);
		}		
	}
	
	private void unregisterDataSourceModelListener(){
		IETContentProvider contentProvider = ETConfigurationManager.getContentProviderforDatasource(getDatasourceID());
		if (contentProvider != null) {
			contentProvider.removeModelChangeListener(this);
		}		
	}	
	
	@Override
	public void onModelChanged(IETModelChangeEvent event) {
		// event type 0: datasource properties were updated
		if (event instanceof ETDBContentProviderEvent
				&& event.getEventType() == 0) {
			// Server name, type, version and default parsing user are copied from the datasource
			// when they differ, and only these trigger a notification. Example: a version change
			// alone notifies listeners; an alias change alone is copied silently.
			boolean shouldNotify = false;
			IETDatasource datasource = getDatasource();
			if (!this.tuningJob.getServerName().equals(datasource.getServerName())) {
				shouldNotify = true;
				this.tuningJob.setServerName(datasource.getServerName());
			}
			if (!this.tuningJob.getServerType().equals(datasource.getServerType())) {
				shouldNotify = true;
				this.tuningJob.setServerType(datasource.getServerType());
			}
			if (!this.tuningJob.getServerVersion().equals(datasource.getServerVersion())) {
				shouldNotify = true;
				this.tuningJob.setServerVersion(datasource.getServerVersion());
			}
			if (!this.tuningJob.getDatasourceAlias().equals(datasource.getAlias())) {
				this.tuningJob.setDatasourceAlias(datasource.getAlias());
			}
			// No default schema is looked up while the job has no catalog.
			String schema = StringUtils.isNotEmpty(this.getCatalog()) ? OptimizerUtils.getDefaultSchema(this
					.getCatalog(), this.tuningJob.getDatasourceID()) : null;
			if (schema != null && !schema.equals(this.tuningJob.getParsingUser())) {
				shouldNotify = true;
				this.tuningJob.setParsingUser(schema);
			}
			if (shouldNotify) {
				// Passes the stored id, so cache registration is kept and only listeners and the
				// pool are refreshed.
				this.notifyDataSourceChangedListeners(this.datasourceID);
			}
		}

		// Event types 0 and 1 both drop the connection pool, so the next getConnectionPool builds
		// a new one.
		if (event instanceof ETDBContentProviderEvent
				&& (event.getEventType() == 0 || event.getEventType() == 1)) {
			resetConnectionPool();
		}
	}
    
    
	public void refreshAll(TuningCaseDeltaChangeEnum delta) {
		// Snapshot of the roots; with none, nothing is handed over.
		Collection<ETTuningCase> cases = new ArrayList<ETTuningCase>(getRootCases());	
		if(cases.size() > 0){
			this.refreshCases(delta,cases.toArray(new ETTuningCase[0]));
		}		
	}		
	
	public void refreshCases(TuningCaseDeltaChangeEnum delta,  ETTuningCase... cases ) {		
		for (ETTuningCase tuningCase : cases) {
			// Each case gets its own REFRESH task carrying the same delta.
			this.targetsManager.processTask(tuningCase, ProcessTaskEnum.REFRESH,delta);			
		}
	}
}
