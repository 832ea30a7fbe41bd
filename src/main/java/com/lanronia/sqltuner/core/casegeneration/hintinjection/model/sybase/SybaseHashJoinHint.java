package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/** 
 * This class implements the H_JOIN Hint
 * It extends the AbstractSybaseJoinHint class
 * @see AbstractSybaseJoinHint
 * <pre>
 * This hint has following format :
 * ''(h_join\n{0} )''         
 * ...where {0} represents join of two tables or user defined views referenced in the join query
 * </pre>
 **/
public class SybaseHashJoinHint extends AbstractSybaseJoinHint {

    /** The HJOIN Hint pattern. */
    private static final String HJOINPATTERN = "''(h_join\n{0} )''";

    /**
     * Instantiates a new sybase hash join hint.
     *
     * @param objectProvider the object provider
     */
    public SybaseHashJoinHint(ObjectProvider objectProvider) {
        super(objectProvider);       
        this.type = EnumHintType.H_JOIN;
        this.name = "H_JOIN";
    }  

    /* (non-Javadoc)
     * @see com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase.AbstractSybaseJoinHint#getComputedHints(int, java.lang.String, java.lang.String)
     */
    @Override
    protected Collection<? extends String> getComputedHints(int pos, String tableRef1, String tableRef2) {
        List<String> values = new LinkedList<String>();
        // The flag at pos picks the join order: when set, tableRef1 is written first; otherwise
        // the two references are swapped, for example "BA" instead of "AB".
        if (flags.get(pos)) {
            // The two references are joined with no separator, so any spacing or line breaks must
            // already be part of the reference strings.
            values.add(MessageFormat.format(HJOINPATTERN, new StringBuilder(String.valueOf(tableRef1)).append(tableRef2).toString()));
        } else {
            values.add(MessageFormat.format(HJOINPATTERN, new StringBuilder(String.valueOf(tableRef2)).append(tableRef1).toString()));
        }
        return values;
    }
}
