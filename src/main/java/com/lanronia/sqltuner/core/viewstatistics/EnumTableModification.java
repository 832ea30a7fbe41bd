/*
 * Lists the table modification and storage columns, each tagged with its display group.
 * getTableModificationTypes picks the ordered set for a server type, version and level. The level
 * is matched against EnumTableStatisticsLevels values. The other static helpers return fixed
 * constants, or null for unsupported servers.
 */
package com.lanronia.sqltuner.core.viewstatistics;

import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbconnection.ServerVersion;

import java.util.ArrayList;
import java.util.List;

public enum EnumTableModification {
    /**
     * TABLE_OWNER and TABLE_NAME are never added by getTableModificationTypes. They are reached
     * only through getOwnerInformation and getTableNameInformation.
     */
    TABLE_OWNER(EnumStatisticsGroup.OBJECT), TABLE_NAME(EnumStatisticsGroup.OBJECT), PARTITION_NAME(EnumStatisticsGroup.OTHERS),
    SUBPARTITION_NAME(EnumStatisticsGroup.OTHERS), INSERTS(EnumStatisticsGroup.MONITORING), UPDATES(EnumStatisticsGroup.MONITORING),
    DELETES(EnumStatisticsGroup.MONITORING), TIMESTAMP(EnumStatisticsGroup.OTHERS), TRUNCATED(EnumStatisticsGroup.OTHERS),
    /**
     * This and every later constant are used only in the SQL Server branches of
     * getTableModificationTypes.
     */
    DROP_SEGMENTS(EnumStatisticsGroup.OTHERS), PARTITION_ID(EnumStatisticsGroup.OTHERS), // SQL SERVER PARTITIONS
    OBJECT_ID(EnumStatisticsGroup.OTHERS), INDEX_ID(EnumStatisticsGroup.OTHERS), PARTITION_NUMBER(EnumStatisticsGroup.OTHERS),
    IN_ROW_DATA_PAGE_COUNT(EnumStatisticsGroup.OTHERS), IN_ROW_USED_PAGE_COUNT(EnumStatisticsGroup.OTHERS),
    IN_ROW_RESERVED_PAGE_COUNT(EnumStatisticsGroup.OTHERS), LOB_USED_PAGE_COUNT(EnumStatisticsGroup.OTHERS),
    LOB_RESERVED_PAGE_COUNT(EnumStatisticsGroup.OTHERS), ROW_OVERFLOW_USED_PAGE_COUNT(EnumStatisticsGroup.OTHERS),
    ROW_OVERFLOW_RESERVED_PAGE_COUNT(EnumStatisticsGroup.OTHERS), USED_PAGE_COUNT(EnumStatisticsGroup.OTHERS),
    RESERVED_PAGE_COUNT(EnumStatisticsGroup.OTHERS), ROW_COUNT(EnumStatisticsGroup.OTHERS), HOBT_ID(EnumStatisticsGroup.OTHERS),
    FILESTREAM_FILEGROUP_ID(EnumStatisticsGroup.OTHERS), DATA_COMPRESSION(EnumStatisticsGroup.OTHERS),
    DATA_COMPRESSION_DESC(EnumStatisticsGroup.OTHERS),
    ALLOCATION_UNIT_ID(EnumStatisticsGroup.OTHERS),
    TYPE(EnumStatisticsGroup.OTHERS), TYPE_DESC(EnumStatisticsGroup.OTHERS), CONTAINER_ID(EnumStatisticsGroup.OTHERS),
    DATA_SPACE_ID(EnumStatisticsGroup.OTHERS), TOTAL_PAGES(EnumStatisticsGroup.OTHERS), USED_PAGES(EnumStatisticsGroup.OTHERS),
    DATA_PAGES(EnumStatisticsGroup.OTHERS);

    /**
     * Fixed at construction and read back through getGroup.
     */
    private EnumStatisticsGroup group;

    EnumTableModification(EnumStatisticsGroup statGroup) {
        this.group = statGroup;
    }

    /**
     * For Oracle the level argument is ignored. The list has seven entries, or eight when the
     * major version is 10 or more. For SQL Server, a level of 1 or any unmatched level returns an
     * empty list.
     */
    public static List<EnumTableModification> getTableModificationTypes(EnumServerType serverType, ServerVersion serverVersion, int level) {
        List<EnumTableModification> list = new ArrayList<EnumTableModification>();

        if (serverType == EnumServerType.ORACLE) {
            list.add(PARTITION_NAME);
            list.add(SUBPARTITION_NAME);
            list.add(INSERTS);
            list.add(UPDATES);
            list.add(DELETES);
            list.add(TIMESTAMP);
            list.add(TRUNCATED);
            if (serverVersion.getMajor() >= 10) {
                list.add(DROP_SEGMENTS);
            }
        }
        if (serverType == EnumServerType.SQLSERVER) {
            // Level 2 is shared by PARTITIONS and PARTITION_MODIFICATIONS, so either of them
            // selects this partition set.
            if (level == EnumTableStatisticsLevels.PARTITIONS.getLevel()) {
                list.add(PARTITION_ID);
                list.add(OBJECT_ID);
                list.add(INDEX_ID);
                list.add(PARTITION_NUMBER);
                list.add(IN_ROW_DATA_PAGE_COUNT);
                list.add(IN_ROW_USED_PAGE_COUNT);
                list.add(IN_ROW_RESERVED_PAGE_COUNT);
                list.add(LOB_USED_PAGE_COUNT);
                list.add(LOB_RESERVED_PAGE_COUNT);
                list.add(ROW_OVERFLOW_USED_PAGE_COUNT);
                list.add(ROW_OVERFLOW_RESERVED_PAGE_COUNT);
                list.add(USED_PAGE_COUNT);
                list.add(RESERVED_PAGE_COUNT);
                list.add(ROW_COUNT);
                list.add(HOBT_ID);
                // Major version 10 or later adds three columns, giving 18 instead of 15.
                if (serverVersion.getMajor() >= 10) {
                    list.add(FILESTREAM_FILEGROUP_ID);
                    list.add(DATA_COMPRESSION);
                    list.add(DATA_COMPRESSION_DESC);
                }
            } else if (level == EnumTableStatisticsLevels.ALLOCATIONS.getLevel()) {
                list.add(ALLOCATION_UNIT_ID);
                list.add(TYPE);
                list.add(TYPE_DESC);
                list.add(CONTAINER_ID);
                list.add(DATA_SPACE_ID);
                list.add(TOTAL_PAGES);
                list.add(USED_PAGES);
                list.add(DATA_PAGES);
            }

        }
        return list;
    }

    /**
     * Returns null for any server type other than Oracle or SQL Server.
     */
    public static EnumTableModification getTableNameInformation(EnumServerType serverType) {
        if (serverType == EnumServerType.ORACLE || serverType == EnumServerType.SQLSERVER) {
            return EnumTableModification.TABLE_NAME;
        }
        return null;
    }

    public static EnumTableModification getOwnerInformation(EnumServerType serverType) {
        if (serverType == EnumServerType.ORACLE || serverType == EnumServerType.SQLSERVER) {
            return EnumTableModification.TABLE_OWNER;
        }
        return null;
    }

    public EnumStatisticsGroup getGroup() {
        return group;
    }

    /**
     * This list is not filtered by server type, but getTableModificationTypes adds these three
     * columns only for Oracle.
     */
    public static List<EnumTableModification> getNumericTableModificationStats() {
        List<EnumTableModification> list = new ArrayList<EnumTableModification>();
        list.add(INSERTS);
        list.add(UPDATES);
        list.add(DELETES);

        return list;
    }
}
