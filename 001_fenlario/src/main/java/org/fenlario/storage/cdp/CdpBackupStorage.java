package org.fenlario.storage.cdp;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.cdp.MountInfo;
import org.fenlario.header.storage.cdp.RecoveryPoint;
import org.fenlario.header.storage.cdp.RecoveryPointDetails;

/**
 * Every operation is asynchronous and reports through its completion instead of returning a value.
 * Most are addressed by volume uuid plus diskDeviceId. Listing and recovery point queries take a
 * VM uuid instead.
 */
public interface CdpBackupStorage {
    void prepareCdp(String volumeUuid, String diskDeviceId, Completion completion);

    void stopCdp(String volumeUuid, String diskDeviceId, Completion completion);

    void destroyCdp(String volumeUuid, String diskDeviceId, Completion completion);

    void deleteCdpData(String volumeUuid, String diskDeviceId, Completion completion);

    void runCdp(String volumeUuid, String diskDeviceId, String policy, long backupBandwidth, Completion completion);

    void getCdpStatus(String volumeUuid, String diskDeviceId, ReturnValueCompletion<CdpStorageStatus> completion);

    void listCdpTasks(String vmUuid, ReturnValueCompletion<List<CdpTaskInfo>> completion);

    void unmountRp(String volumeUuid, long rpId, String diskDeviceId, Completion completion);

    void mountRp(String volumeUuid, long rpId, boolean https, String diskDeviceId, ReturnValueCompletion<MountInfo> completion);

    void unexportRp(String volumeUuid, long rpId, String diskDeviceId, Completion completion);

    void exportRp(String volumeUuid, long rpId, String diskDeviceId, ReturnValueCompletion<Map<String, CdpBackupInfo>> completion);

    void protectRp(String volumeUuid, long rpId, String diskDeviceId, String tag, Completion completion);

    void unprotectRp(String volumeUuid, long rpId, String diskDeviceId, Completion completion);

    /**
     * Results come back as a map of recovery point lists, and the backup storage is chosen by
     * cdpBsUuId.
     */
    void getRecoveryPoints(String vmUuid, String startTime, String stopTime, String scale, String cdpBsUuId, ReturnValueCompletion<Map<String, List<RecoveryPoint>>> completion);

    void describeRecoveryPoint(String vmUuid, long rpId, String diskDeviceId, ReturnValueCompletion<RecoveryPointDetails> completion);

    void mergeData(String diskDeviceId, boolean forceMerge, Completion completion);

    void getProtectedRecoveryPoints(String vmUuid, String bsUuid, ReturnValueCompletion<Map<String, List<RecoveryPoint>>> completion);

    /**
     * These two take a list of volumes and an explicit bsUuid. deleteVolumesFromBackupServer takes
     * a diskPath where the others take a diskDeviceId.
     */
    void deleteVolumesFromBackupServer(List<String> volumes, String diskPath, String bsUuid, Completion completion);

    void prepareVolumesMirrorTarget(List<String> volumes, String diskDeviceId, String bsUuid, ReturnValueCompletion<CdpVolumeMap> completion);
}
