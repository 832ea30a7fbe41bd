/*
 * Maps each statistics level to an int. PARTITION_MODIFICATIONS and PARTITIONS both use 2, so
 * comparing levels cannot tell them apart.
 */
package com.lanronia.sqltuner.core.viewstatistics;

public enum EnumTableStatisticsLevels {
    MODIFICATIONS(1), PARTITION_MODIFICATIONS(2), PARTITIONS(2), ALLOCATIONS(3);

    private int level;

    EnumTableStatisticsLevels(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
