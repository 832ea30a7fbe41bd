/*
 * A thread that runs the server-side Extract action for one database object and collects the
 * script it produces as text. Callers set a server identifier and either an object identifier or
 * object roots, and may supply an action and named options. After that they start the thread. In
 * run, createTBAction fills in the missing object roots, identifier or action. The stored options
 * are then copied onto the action's option set, the action is executed, and on success every
 * output reader is read into ddlText. Callers read getExtractedText and getResult once the thread
 * has finished.
 */
package com.lanronia.sqltuner.core.actions.thunderbolt;

import com.lanronia.dbconnection.ServerIdentifier;
import com.lanronia.dbconnection.utils.Observer;
import com.lanronia.dbconnection.utils.options.OptionSet;
import com.lanronia.dbconnection.utils.options.framework.BooleanOption;
import com.lanronia.dbobject.facilities.actions.Action;
import com.lanronia.dbobject.facilities.actions.ActionManager;
import com.lanronia.dbobject.facilities.actions.ActionMap;
import com.lanronia.dbobject.facilities.actions.ActionResult;
import com.lanronia.dbobject.facilities.objectpopulation.PopulationUtility;
import com.lanronia.dbobject.generic.EnumPopulationType;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dbobject.translator.FactoryTranslator;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ExtractSourceAction extends Thread {

    private ObjectIdentifier identifier;
    private ServerIdentifier serverId;
    private String ddlText;
    /**
     * Maps option names to values. A repeated addOption with the same name replaces the earlier
     * value. Only options present when run starts are applied.
     */
    private Map<String, Object> options = new HashMap<String, Object>();
    private Action tbAction;
    private Collection<ObjectRoot> objectRoots;
    private ActionResult result;

    // options
    public static final String CATEGORY_DEPENDENCY_OPTIONS = "DependencyOptions";
    /**
     * Read in run under CATEGORY_DEPENDENCY_OPTIONS. When it is false and roots exist, the first
     * root's used-by collection is cleared before execution.
     */
    public static final String OPTION_SCRIPT_DEPENDENCIES = "ScriptDependencies";
    public static final String OPTION_GROUP_DEPENDENCIES = "GroupDependencies";
    public static final String OPTION_ITERATIVE_DEPENDENCIES = "IterativeDependencies";

    public static final String OPTION_SCRIPT_DROP = "ScriptDrop";
    public static final String OPTION_SCRIPT_CREATE = "ScriptCreate";
    public static final String OPTION_SCRIPT_SYSTEM_PRIVILEGES = "ScriptSystemPrivileges";
    public static final String OPTION_SCRIPT_OBJECT_PRIVILEGES = "ScriptObjectPrivileges";
    public static final String OPTION_SCRIPT_ALTERS = "ScriptAlters";
    public static final String OPTION_SCRIPT_STORAGE = "ScriptStorage";
    public static final String OPTION_SCRIPT_ADD_USE_STMT = "ScriptUse";
    public static final String OPTION_SCRIPT_SYSTEM_DDL = "ScriptSystemDDL";
    public static final String OPTION_SCRIPT_OWNER = "ScriptOwner";

    public static final String OPTION_CHANGE_OWNER = "ChangeOwner";
    public static final String OPTION_CHANGE_OWNER_NAME = "ChangeOwnerName";
    public static final String OPTION_TABLE_INDEXES = "TableIndexes";
    public static final String OPTION_TABLE_VIEWS = "TableViews";
    public static final String OPTION_TABLE_CONSTRAINTS = "TableConstraints";
    public static final String OPTION_TABLE_TRUNCATE = "TableTruncate";
    public static final String OPTION_DATA_MOVEMENT_LIST = "DataMovementList";
    public static final String OPTION_BATCH_SIZE = "BatchSize";
    public static final String OPTION_SCRIPT_COMPUTE_STATISTICS = "ScriptComputeStatistics";

    /**
     * The text becomes the thread's name.
     */
    public ExtractSourceAction(String text) {
        super(text);
    }

    public ExtractSourceAction() {
        this(null);
    }

    @Override
    public void run() {
        createTBAction();
        if (tbAction != null) {
            OptionSet options = tbAction.getOptionSet(identifier.getType());
            // Each stored option overwrites the action's option of the same name. Options not
            // stored keep whatever value the option set already holds.
            for (String optionName : this.options.keySet()) {
                Object value = this.options.get(optionName);
                options.setOption(optionName, value);
            }
            // hack to not extract dependencies
            if (((BooleanOption) options.getOption(CATEGORY_DEPENDENCY_OPTIONS, OPTION_SCRIPT_DEPENDENCIES))
                    .equalsFalse() && (objectRoots != null && !objectRoots.isEmpty())) {
                // Only the first root is affected; any other roots keep their used-by collections.
                objectRoots.iterator().next().getUsedBy().clear();
            }
            // The result is kept even on failure so that getResult can report it. ddlText is
            // assigned only when the action succeeds.
            result = tbAction.execute(objectRoots);
            if (result.getSuccess()) {
                extractDDLText(result);
            }
        }
    }

    /**
     * Builds the action only when none was injected. With no roots, the object identifier is
     * populated into a single new root. With roots, the identifier is replaced by the first root's
     * identifier. The server's action map for that object type then supplies the action named
     * Extract. When an action was injected, only a missing identifier is taken from the first
     * root.
     */
    private void createTBAction() {
        if (tbAction == null) {
            if ((objectRoots == null) || (objectRoots.isEmpty())) {
                if (identifier != null) {
                    ObjectRoot objectRoot = PopulationUtility.populateObject(serverId,
                            FactoryTranslator.create(serverId, identifier.getType()),
                            EnumPopulationType.IDENTIFIERS, identifier);

                    objectRoots = new ArrayList<ObjectRoot>();
                    objectRoots.add(objectRoot);
                }
            } else {
                identifier = objectRoots.iterator().next()
                        .getObjectIdentifier();
            }
            if (identifier != null) {
                ActionMap actionMap = ActionManager.getActionMap(serverId, identifier.getType());
                tbAction = actionMap.getAction("Extract");
            }
        } else {
            if (objectRoots != null && identifier == null) {
                identifier = objectRoots.iterator().next()
                        .getObjectIdentifier();
            }
        }
    }

    /**
     * Concatenates the text of the output readers in iteration order. A null output counts as
     * empty and yields an empty string. A null element stops the loop and returns without
     * assigning, so ddlText keeps its previous value.
     */
    private void extractDDLText(ActionResult result) {
        Collection output = result.getOutput();
        if (output == null) {
            output = Collections.EMPTY_LIST;
        }

        StringBuffer buf = new StringBuffer();
        for (Iterator iter = output.iterator(); iter.hasNext();) {
            Object reader = iter.next();
            if (reader == null) {
                return;
            }
            buf.append(readAll((BufferedReader) reader));
        }
        ddlText = buf.toString();
    }

    /**
     * Appends every line followed by the platform line separator. For example, lines "a" and "b"
     * give "a", separator, "b", separator. If an IOException occurs, the lines read so far are
     * discarded and an empty buffer is returned. The reader is not closed here.
     */
    private static StringBuffer readAll(BufferedReader reader) {
        try {
            StringBuffer buf = new StringBuffer();
            String line = null;
            while ((line = reader.readLine()) != null) {
                buf.append(line).append(System.getProperty("line.separator"));
            }
            return buf;
        } catch (IOException e) {
        }
        return new StringBuffer();
    }

    public void setServerIdentifier(ServerIdentifier serverId) {
        this.serverId = serverId;
    }

    public void setObjectIdentifier(ObjectIdentifier identifier) {
        this.identifier = identifier;
    }

    public String getExtractedText() {
        return ddlText;
    }

    /**
     * Delegates to the action, so an action must already be set through setTBoltAction or created
     * by run.
     */
    public void addObserver(Observer o) {
        tbAction.addObserver(o);
    }

    public void removeObserver(Observer o) {
        tbAction.removeObserver(o);
    }

    public void addOption(String name, Object value) {
        options.put(name, value);
    }

    public void removeOption(String name) {
        options.remove(name);
    }

    public void setTBoltAction(Action tbAction) {
        this.tbAction = tbAction;
    }

    /**
     * When the collection is non-empty, these roots take precedence over setObjectIdentifier,
     * because createTBAction replaces the identifier with the first root's identifier.
     */
    public void setObjectRoots(Collection<ObjectRoot> objectRoots) {
        this.objectRoots = objectRoots;
    }

    /**
     * Null until run has executed the action.
     */
    public ActionResult getResult() {
        return result;
    }

}
