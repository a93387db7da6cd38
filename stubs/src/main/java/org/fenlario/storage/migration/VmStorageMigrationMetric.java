/* Stands in for the host server's VmStorageMigrationMetric: what a storage type can do when a VM's
 * volumes move from one primary storage to another. */
package org.fenlario.storage.migration;

import java.util.List;

import org.fenlario.header.volume.VolumeVO;

public interface VmStorageMigrationMetric {
    boolean isCapable(String srcPsType, String dstPsType);

    boolean isSupportWithDataVolume();

    boolean isSupportWithSnapshot();

    boolean isSupportLive();

    boolean isSupportOffline();

    boolean isSupportSameStorage();

    boolean needMigration(VolumeVO vo, String dstPsUuid, String dstHostUuid, List<String> systemTags);
}
