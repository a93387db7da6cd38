/*
 * The contract for one vendor's storage array, which the block primary storage drives. Every
 * operation except getVendorName and getIscsiServer is asynchronous and reports through a
 * Completion or a ReturnValueCompletion, so callers chain these operations in flows and While
 * loops. LUNs are passed as BlockScsiLunVO records, while deleteLun and checkBits also take the
 * array's numeric LUN id. The factory's getBlockPrimaryStorageDeviceBackend returns an
 * XStorDeviceImpl for this contract.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.header.host.TakeSnapshotOnHypervisorReply;

import java.util.List;

import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.volume.VolumeProvisioningStrategy;
import org.fenlario.storage.primary.PrimaryStorageBase;

/**
 * The storage array behind a block primary storage, one implementation per vendor: its LUNs, the
 * maps of LUNs to hosts, snapshots and capacity.
 */
public interface BlockPrimaryStorageDeviceBackend {
    String getVendorName();

    void addHost(BlockPrimaryStorageHostRefVO hostRef, ReturnValueCompletion<BlockPrimaryStorageHostRefVO> completion);

    /**
     * Takes the host's metadata string, not its record.
     */
    void deleteHost(String hostMetadata, Completion completion);

    void createLun(BlockScsiLunVO lun, VolumeProvisioningStrategy strategy, ReturnValueCompletion<BlockScsiLunVO> completion);

    void createLunFromTemplate(BlockScsiLunVO template, String newLunName, VolumeProvisioningStrategy strategy, ReturnValueCompletion<BlockScsiLunVO> completion);

    void createLunFromSnapshot(BlockScsiLunVO snapshotLun, String newLunName, VolumeProvisioningStrategy strategy, ReturnValueCompletion<BlockScsiLunVO> completion);

    /**
     * The completion hands back a LUN record once the map exists.
     */
    void createLunMap(BlockScsiLunVO lun, BlockPrimaryStorageHostRefVO hostRef, ReturnValueCompletion<BlockScsiLunVO> completion);

    void deleteLunMap(BlockScsiLunVO lun, BlockPrimaryStorageHostRefVO hostRef, Completion completion);

    void checkLunHasMappedToHost(BlockPrimaryStorageHostRefVO hostRef, BlockScsiLunVO lun, ReturnValueCompletion<Boolean> completion);

    /**
     * Takes the array id alone; the deletion job passes the saved LUN's id.
     */
    void deleteLun(Integer lunId, Completion completion);

    void resizeLun(BlockScsiLunVO lun, long size, Completion completion);

    /**
     * Renames on the array only; the factory's renameLun saves the record's new name before it
     * calls this.
     */
    void updateLunName(BlockScsiLunVO lun, String newName, Completion completion);

    void getPhysicalCapacityUsage(ReturnValueCompletion<PrimaryStorageBase.PhysicalCapacityUsage> completion);

    void getLunByName(String lunName, ReturnValueCompletion<BlockScsiLunVO> completion);

    /** The snapshot taken: its install path is the array's snapshot id. */
    void takeSnapshot(BlockScsiLunVO lun, ReturnValueCompletion<TakeSnapshotOnHypervisorReply> completion);

    /**
     * Takes the whole delete request rather than a LUN record.
     */
    void deleteSnapshot(DeleteSnapshotOnPrimaryStorageMsg msg, Completion completion);

    void revertSnapshot(BlockScsiLunVO lun, VolumeSnapshotInventory snapshot, ReturnValueCompletion<BlockScsiLunVO> completion);

    /**
     * The LUN is checked by both its name and its array id.
     */
    void checkBits(String lunName, Long lunId, ReturnValueCompletion<Boolean> completion);

    void pingHook(Completion completion);

    void checkLunSession(BlockScsiLunVO lun, String hostUuid, Completion completion);

    void getLunMappedHosts(BlockScsiLunVO lun, ReturnValueCompletion<List<String>> completion);

    void getImageCacheLun(String imageCacheLunName, ReturnValueCompletion<BlockScsiLunVO> completion);

    /**
     * Answers synchronously; the factory passes the answer as the target server when a host logs
     * out of the LUN.
     */
    String getIscsiServer(BlockScsiLunVO lun);
}
