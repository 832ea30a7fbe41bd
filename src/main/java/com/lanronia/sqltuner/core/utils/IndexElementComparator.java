package com.lanronia.sqltuner.core.utils;

import com.lanronia.diagram.emf.Index;

import java.util.Comparator;

/**
 * Comparator for {@link Index}, which compares an advisor dependent ranking and
 * within an ascending lexicographic order.
 */

public final class IndexElementComparator implements Comparator<Index> {
    /**
     * Analysis resolution of indexes
     */
    public enum AnalysisResolution {
        /**
         * Declaration order is the sort order: SUGGEST before EXISTING before REDUNDANT. get never
         * returns REDUNDANT.
         */
        SUGGEST, EXISTING, REDUNDANT;

        /**
         * Return analysis resolution based on given index.
         * 
         * @param index
         *            {@link Index}
         * 
         * @return {@link AnalysisResolution}
         */
        public static AnalysisResolution get(Index index) {
            return index.isSuggested() ? AnalysisResolution.SUGGEST : AnalysisResolution.EXISTING;
        }
    }

    /**
     * Stateless, so one shared instance serves all callers.
     */
    private static final IndexElementComparator COMPARATOR = new IndexElementComparator();

    private IndexElementComparator() {
    }

    public static IndexElementComparator instance() {
        return COMPARATOR;
    }

    @Override
    public int compare(Index i1, Index i2) {
        // Order: resolution first, then used before unused, then candidates before non-candidates,
        // then ascending name. A null name throws.
        int result = AnalysisResolution.get(i1).compareTo(AnalysisResolution.get(i2));
        if (result == 0) {
            if (i1.isUsed() != i2.isUsed()) {
                if (i1.isUsed()) {
                    result = -1;
                } else {
                    result = 1;
                }
            } else if (i1.isCandidate() != i2.isCandidate()) {
                if (i1.isCandidate()) {
                    result = -1;
                } else {
                    result = 1;
                }
            } else {
                result = i1.getName().compareTo(i2.getName());
            }
        }
        return result;
    }
}
