/*
 * Declares the asynchronous operations of a CDP backup storage: preparing, running, stopping and
 * destroying CDP, and listing, exporting, mounting, protecting and merging recovery points. No
 * method returns a value. Each reports through a Completion, a ReturnValueCompletion that carries
 * its result, or a CloudBusCallBack. Every callback method takes a backup storage uuid, while many
 * completion methods take a volume uuid and a disk device id, and several method names exist in
 * both forms.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.storage.cdp.CreateVmFromCdpBackupMsg;
import org.fenlario.header.vm.VmInstanceInventory;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.cdp.MountInfo;
import org.fenlario.header.storage.cdp.RecoveryPoint;
import org.fenlario.header.storage.cdp.RecoveryPointDetails;

public interface CdpBackupStorage {
    void prepareCdp(String volumeUuid, String diskDeviceId, Completion completion);

    void stopCdp(String volumeUuid, String diskDeviceId, Completion completion);

    void destroyCdp(String volumeUuid, String diskDeviceId, Completion completion);

    void deleteCdpData(String volumeUuid, String diskDeviceId, Completion completion);

    void runCdp(String volumeUuid, String diskDeviceId, String policy, long backupBandwidth, Completion completion);

    void getCdpStatus(String volumeUuid, String diskDeviceId, ReturnValueCompletion<CdpStorageStatus> completion);

    void listCdpTasks(String vmUuid, ReturnValueCompletion<List<CdpTaskInfo>> completion);

    void unmountRp(String volumeUuid, long rpId, String diskDeviceId, Completion completion);

    /**
     * The https flag goes with the rp id and the device id, and the mount details come back
     * through the completion.
     */
    void mountRp(String volumeUuid, long rpId, boolean https, String diskDeviceId, ReturnValueCompletion<MountInfo> completion);

    /**
     * Has the same parameter types as the callback overload of unexportRp, but its third argument
     * is a disk device id where the overload takes a backup storage uuid. Only the type of the
     * last argument picks the overload.
     */
    void unexportRp(String volumeUuid, long rpId, String diskDeviceId, Completion completion);

    void exportRp(String volumeUuid, long rpId, String diskDeviceId, ReturnValueCompletion<Map<String, CdpBackupInfo>> completion);

    /**
     * Here the fourth string is a tag, while the callback overload takes a description in that
     * place. The other parameter types are the same.
     */
    void protectRp(String volumeUuid, long rpId, String diskDeviceId, String tag, Completion completion);

    void unprotectRp(String volumeUuid, long rpId, String diskDeviceId, Completion completion);

    /**
     * The backup storage uuid comes after the time range and the scale here, but it comes second
     * in the callback overload, so the argument order differs between the two.
     */
    void getRecoveryPoints(String vmUuid, String startTime, String stopTime, String scale, String cdpBsUuId, ReturnValueCompletion<Map<String, List<RecoveryPoint>>> completion);

    void describeRecoveryPoint(String vmUuid, long rpId, String diskDeviceId, ReturnValueCompletion<RecoveryPointDetails> completion);

    /**
     * Here the leading string is a disk device id, while the callback overload with the same
     * leading types takes a backup storage uuid in that place.
     */
    void mergeData(String diskDeviceId, boolean forceMerge, Completion completion);

    void getProtectedRecoveryPoints(String vmUuid, String bsUuid, ReturnValueCompletion<Map<String, List<RecoveryPoint>>> completion);

    void deleteVolumesFromBackupServer(List<String> volumes, String diskPath, String bsUuid, Completion completion);

    /**
     * Takes volume identifiers and returns the resulting mapping as a CdpVolumeMap through the
     * completion.
     */
    void prepareVolumesMirrorTarget(List<String> volumes, String diskDeviceId, String bsUuid, ReturnValueCompletion<CdpVolumeMap> completion);

    void deleteProtectedRps(String vmUuid, String backupStorageUuid, boolean force, Completion completion);

    void exportRevertRp(String vmUuid, String hostUuid, String groupUuid, long groupId, String backupStorageUuid, ReturnValueCompletion<ExportRpResult> completion);

    /**
     * Identifies the target by VM uuid, group id and backup storage uuid, unlike the completion
     * overload, which uses a volume uuid, an rp id and a disk device id.
     */
    void unexportRp(String vmUuid, long groupId, String backupStorageUuid, CloudBusCallBack callback);

    void createVmFromRecoveryPoint(CreateVmFromCdpBackupMsg msg, ReturnValueCompletion<VmInstanceInventory> completion);

    void mergeData(String backupStorageUuid, boolean forceMerge, CloudBusCallBack callback);

    /**
     * Replies a GetCdpStatusReply.
     */
    void getCdpStatus(String vmUuid, String backupStorageUuid, CloudBusCallBack callback);

    void disableStorageUsageCheck(String vmUuid, String backupStorageUuid, Completion completion);

    /**
     * Takes the storage type and the volume uuids along with the VM and storage uuids, and returns
     * a CdpTaskTO through the completion.
     */
    void prepareVmInstance(String vmUuid, String backupStorageUuid, String storageType, List<String> volumeUuids, ReturnValueCompletion<CdpTaskTO> completion);

    void recycleHostByTask(String taskUuid, Completion completion);

    void enableTaskOnBackupStorage(String vmUuid, String policyUuid, String backupStorageUuid, long backupBandwidth, Completion completion);

    /**
     * Replies a GetBackupVmRpsReply.
     */
    void getProtectedRecoveryPoints(String vmUuid, String backupStorageUuid, CloudBusCallBack callback);

    /**
     * Replies a DescribeVmInstanceRecoveryPointReply.
     */
    void describeRecoveryPoint(String vmUuid, long groupId, String backupStorageUuid, CloudBusCallBack callback);

    /**
     * Replies a GetBackupVmRpsReply.
     */
    void getRecoveryPoints(String vmUuid, String backupStorageUuid, String startTime, String endTime, String scale, CloudBusCallBack callback);

    void protectRp(String vmUuid, long groupId, String backupStorageUuid, String description, CloudBusCallBack callback);

    void unprotectRp(String vmUuid, long groupId, String backupStorageUuid, CloudBusCallBack callback);
}
