package com.lanronia.sqltuner.core.utils;

import com.lanronia.sqltuner.core.model.ETTuningCase;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.emf.common.util.AbstractTreeIterator;

/**
 * Walks an ETTuningCase and its child cases depth-first, including the root itself.
 */
public class TuningCaseIterator extends AbstractTreeIterator<ETTuningCase>{

    private static final long serialVersionUID = 1L;
    
    /**
     * Constructs an instance of a tree iterator with the specified
     * <code>object</code> as root object of the tree.
     */
    public TuningCaseIterator(ETTuningCase object) {
        super(object);
    }

    /**
     *  treat only the children under the Tuning Case
     */
    @Override
    protected Iterator<ETTuningCase> getChildren(Object object) {
        // The children are copied into a new list, so changing a case's children while iterating
        // does not break the iteration.
        return new ArrayList<ETTuningCase>(((ETTuningCase)object).getChildrenCases()).iterator(); 
    }

}
