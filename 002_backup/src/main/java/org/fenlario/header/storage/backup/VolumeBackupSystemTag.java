package org.fenlario.header.storage.backup;

import org.fenlario.tag.SystemTag;

public class VolumeBackupSystemTag {
    /** On a backup made by hand: backup jobs' retention leaves it alone. */
    public static SystemTag MANUAL_CREATE_RESOURCE = new SystemTag("manualCreateResource", VolumeBackupVO.class);
}
