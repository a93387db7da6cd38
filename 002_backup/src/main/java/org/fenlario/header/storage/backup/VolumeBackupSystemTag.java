package org.fenlario.header.storage.backup;

import org.fenlario.tag.PatternedSystemTag;
import org.fenlario.tag.SystemTag;

public class VolumeBackupSystemTag {
    /** On a backup made by hand: backup jobs' retention leaves it alone. */
    public static SystemTag MANUAL_CREATE_RESOURCE = new SystemTag("manualCreateResource", VolumeBackupVO.class);
    /** On a backup storage: how many live backups it takes at once. */
    public static PatternedSystemTag LIVE_BACKUP_PARALLELISM = new PatternedSystemTag("liveBackupParallelism::{degree}", BackupStorageVO.class);
    /** On a backup whose line is not yet in the metadata file of the image store bsUuid. */
    public static PatternedSystemTag NO_METADATA = new PatternedSystemTag("noMetadata::{bsUuid}", VolumeBackupVO.class);
}
