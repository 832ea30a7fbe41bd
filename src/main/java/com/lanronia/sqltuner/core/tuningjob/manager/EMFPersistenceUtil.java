/*
 * Static helpers that write a tuning job model to a file as an EMF XMI resource and read it back.
 * They also convert between strings and the parser, hint-type and server-type values used for
 * model attributes. Each call builds a fresh ResourceSet. save sets a global parser version on
 * ModelGenerator for the length of the write and puts the default back afterwards.
 */
package com.lanronia.sqltuner.core.tuningjob.manager;

import com.lanronia.common.datasource.logging.ETLogFactory;
import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.diagram.generator.ModelGenerator;
import com.lanronia.sqltuner.core.SQLTunerCorePlugin;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.model.ETTuningJob;
import com.lanronia.sqltuner.core.model.ETTuningPackage;
import com.lanronia.talon.core.support.ETRuntimeException;
import com.lanronia.talon.core.utils.ETParserVersionSupport;
import com.idera.sql.model.ifaces.IFragmentManager;
import com.idera.sql.model.ifaces.IStatementContainer;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.infrastructure.FragmentManagerFactory;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

public final class EMFPersistenceUtil {
    
    private static Log log = ETLogFactory.getLog(SQLTunerCorePlugin.getDefault(), EMFPersistenceUtil.class);
    
    private EMFPersistenceUtil() {
    }
    
    /**
     * The model package is registered under the key "com/lanronia/sqltuner/core/model", and the
     * "*" mapping sends every file extension to XMI, so loading and saving work whatever the file
     * is named.
     */
    public static ResourceSet getResourceSet() {
      ResourceSet resourceSet = new ResourceSetImpl();
      // register EMF package.
      resourceSet.getPackageRegistry().put("com/lanronia/sqltuner/core/model", ETTuningPackage.eINSTANCE);
      // map every file extension to the XMI resource factory.
      resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", 
          new XMIResourceFactoryImpl());
      return resourceSet;
    }
    
    /**
     * Does nothing for a null file. When the file already exists it is loaded and then unloaded,
     * so the same resource is reused with empty contents before the job is added; otherwise a new
     * resource is created.
     */
    public static void save(final IFile resourceFile, final ETTuningJobManager tuningJobManager, boolean resourceExists, String editorID) {
        if (resourceFile == null) {
            return;
        }
		// The parser version comes from the job's datasource; the finally block resets it to the
		// default even when saving fails.
		EnumParserVersion parserVersion = ETParserVersionSupport.getParserVersionByDatasource(tuningJobManager.getDatasource());
		ModelGenerator.setParserVersionToPersist(parserVersion);
        URI fileURI = URI.createFileURI(resourceFile.getLocation().toOSString());
        
        Resource resource = null;
        if (resourceExists) {
        	resource = getResourceSet().getResource(fileURI, true);
        	resource.unload();
        } 
        else
        	resource = getResourceSet().createResource(fileURI);
        
        resource.getContents().add(tuningJobManager.getTuningJob());
        try {
            resource.save(null);
        } catch (IOException ex) {
        	// Save failures are only logged, and the method returns normally.
        	log.error(ex.getLocalizedMessage(),ex);
            return;
        } finally {
        	ModelGenerator.setParserVersionToPersist(ModelGenerator.DEFAULT_PARSER_VERSION);
        }
        
    }
    
    public static ETTuningJob load(final IFile resourceFile) {
        if (resourceFile == null) {
            return null;
        }
        
        return load(resourceFile.getLocation().toOSString());
    }
    
    /**
     * An IOException is logged and then rethrown wrapped in ETRuntimeException. The file's first
     * root object is assumed to be the tuning job and is cast to it.
     */
    public static ETTuningJob load(String path) {
        URI fileURI = URI.createFileURI(path);
        Resource resource = getResourceSet().createResource(fileURI);
        try {
            resource.load(null);
        }
        
        catch (IOException ex) {
        	log.error(ex.getLocalizedMessage(),ex);
        	throw new ETRuntimeException("Could not load the tuning job", ex);
        }
        
        return (ETTuningJob) resource.getContents().get(0);       
    }
    
    /**
     * valueOf throws IllegalArgumentException for an unknown version name. A parse IOException is
     * only logged, and the method returns the first parsed statement, or null when none were
     * produced.
     */
    public static IStatementContainer createStatementContainer(final String parserVersionString, final String sql) {
    	EnumParserVersion parserVersion = EnumParserVersion.valueOf(parserVersionString);
    	IFragmentManager fragmentManager = FragmentManagerFactory.createFragmentManager(parserVersion);
		try {
			fragmentManager.parse(sql);
		} catch (IOException ex) {
			log.error(ex.getLocalizedMessage(),ex);
		}
    	
    	if (fragmentManager.getStatementCount() > 0)
    		return fragmentManager.getStatement(0); 
    	return null;
    }
    
    /**
     * A null or empty string gives null; any other string goes to valueOf, which throws for names
     * that don't match a constant.
     */
    public static EnumHintType createEnumHintTypeFromString(final String initialValue) {
    	if(!StringUtils.isEmpty(initialValue))
    		return EnumHintType.valueOf(initialValue);
    	return null;
    }
    
    /**
     * Tries a lookup by name first; if that throws, it falls back to a lookup by literal.
     */
    public static EnumServerType createEnumServerTypeFromString(final String initialValue) {
    	EnumServerType type = null;
    	try {
    		type = EnumServerType.getByName(initialValue);
    	} catch (Exception e){
    		// fall back to lookup by literal
    		type = EnumServerType.get(initialValue);
    	}
    	
    	return type;
    }
    
    /**
     * Inverse of createEnumServerTypeFromString through the literal; a null argument throws
     * NullPointerException.
     */
    public static String convertEnumServerTypeToString(final EnumServerType instanceValue) {
    	return instanceValue.getLiteral();
    }
}
