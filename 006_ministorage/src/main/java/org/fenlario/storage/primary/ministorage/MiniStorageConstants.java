/*
 * Shared string and numeric constants for the mini storage service: its service id and type name,
 * path prefixes, flow context keys and a sync port range.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.configuration.PythonClass;

public class MiniStorageConstants {
    public static final String SERVICE_ID = "ministorage";

    @PythonClass
    public static final String MINISTORAGE_TYPE = "MiniStorage";

    @PythonClass
    public static final String MINISTORAGE_INSTALL_PATH_SCHEME = "mini://";

    @PythonClass
    public static final String MINISTORAGE_ABSOULTE_PATH_SCHEME = "/dev/";

    public static final String MINISTORAGE_CACHE_VOLUME_MOUNT_PATH_SCHEME = "/var/lib/zstack/colo/cachevolumes/";

    /**
     * Keys used as names for values passed between flow steps.
     */
    public static final String FLOW_OPERATE_ON_HOST = "flowOperateOnHost";
    public static final String SINGLE_RUN = "singleRun";
    public static final String FLOW_DISABLE_DUPLICATE = "flowDisableDuplicate";

    public static final String FLOW_ERROR_CODES = "flowErrorCode";

    /**
     * Bounds of the range reserved for storage sync ports, 20000 to 30000.
     */
    public static final Long STORAGE_SYNC_PORT_START = 20000L;
    public static final Long STORAGE_SYNC_PORT_END = 30000L;
}
