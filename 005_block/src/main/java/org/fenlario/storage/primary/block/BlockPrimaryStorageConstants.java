package org.fenlario.storage.primary.block;

public class BlockPrimaryStorageConstants {
    public static final String BLOCK_PRIMARY_STORAGE_TYPE = "Block";
    public static final String SERVICE_ID = "blockStorage";
    public static final String HEARTBEAT_LUN_PREFIX = "heartbeat-";

    /** Keys of the flow data map shared by the block storage flows. */
    public enum Params {
        BlockScsiLun,
        BlockPrimaryStorageHostRef,
    }
}
