package org.fenlario.storage.backup;

import org.fenlario.core.db.Q;
import org.fenlario.header.storage.backup.VolumeBackupStatus;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.backup.VolumeBackupVO_;

/** Counts what an account uses of the volume backup quotas. */
public class VolumeBackupQuotaUtil {
    /** The account's volume backups that are not deleted. */
    public Long getUsedNum(String accountUuid) {
        return Q.New(VolumeBackupVO.class).eq(VolumeBackupVO_.accountUuid, accountUuid)
                .notEq(VolumeBackupVO_.status, VolumeBackupStatus.Deleted).count();
    }
}
