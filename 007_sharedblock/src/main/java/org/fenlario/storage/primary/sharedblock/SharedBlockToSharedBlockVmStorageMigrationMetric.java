/*
 * Migration rules between two SharedBlock primary storages: data volumes and snapshots may move,
 * offline only, and never within the same storage.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;

import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.migration.VmStorageMigrationMetric;

public class SharedBlockToSharedBlockVmStorageMigrationMetric implements VmStorageMigrationMetric {
    @Override
    public boolean isCapable(String srcPsType, String dstPsType) {
        // Both types must equal "SharedBlock" exactly. A null type gives false rather than an
        // exception, because the literal is the receiver.
        if ("SharedBlock".equals(srcPsType) && "SharedBlock".equals(dstPsType)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isSupportWithDataVolume() {
        return true;
    }

    @Override
    public boolean isSupportWithSnapshot() {
        return true;
    }

    @Override
    public boolean isSupportLive() {
        return false;
    }

    @Override
    public boolean isSupportOffline() {
        return true;
    }

    @Override
    public boolean isSupportSameStorage() {
        return false;
    }

    @Override
    public boolean needMigration(VolumeVO vo, String dstPsUuid, String dstHostUuid, List<String> systemTags) {
        // A volume on ps1 with target ps2 needs migration, while target ps1 does not. Host and
        // tags play no part.
        return !vo.getPrimaryStorageUuid().equals(dstPsUuid);
    }
}
