/*
 * Callback-based contract for the hypervisor side of CDP. Every method returns void and reports
 * its outcome later through a Completion, a ReturnValueCompletion or a CloudBusCallBack supplied
 * by the caller. Mirror operations address volumes by a list of volume uuids plus the VM uuid.
 * takeVolumesMirror and startVmAgent also receive the CdpVolumeMap that holds the mirror targets.
 */
package org.fenlario.header.storage.cdp;

import java.util.List;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.storage.cdp.CdpBackupKvmCommands;
import org.fenlario.storage.cdp.CdpVolumeMap;
import org.fenlario.storage.cdp.VolumeMirrorInfo;

/**
 * The hypervisor side of CDP: volume mirrors to the backup storage, the VM's CDP agent, revert.
 */
public interface CdpBackupHypervisorBackend {
    void stopVolumesMirror(List<String> volumeUuids, String vmUuid, boolean force, boolean complete, Completion completion);

    void takeVolumesMirror(List<String> volumeUuids, String vmUuid, String backupStorageUuid, CdpVolumeMap info, long speed, Completion completion);

    /**
     * Each queryVolumesMirror and queryMirrorLatency overload pair takes the same arguments. The
     * pairs differ only in how the result comes back: a typed value through ReturnValueCompletion,
     * or through a CloudBusCallBack.
     */
    void queryVolumesMirror(List<String> volumeUuids, String vmUuid, boolean stopExtra, ReturnValueCompletion<VolumeMirrorInfo> completion);

    void queryVolumesMirror(List<String> volumeUuids, String vmUuid, boolean stopExtra, CloudBusCallBack callback);

    void queryMirrorLatency(String hostUuid, List<String> vmUuids, ReturnValueCompletion<CdpBackupKvmCommands.QueryMirrorLatencyBoundaryResponse> completion);

    void queryMirrorLatency(String hostUuid, List<String> vmUuids, CloudBusCallBack callback);

    void handle(RevertVmFromCdpBackupMsg msg, String cdpTaskUuid, Completion completion);

    void checkConditionsOnHost(String vmUuid, Completion completion);

    void queryBlockJobStatusOnHost(String hostUuid, String vmUuid, Completion completion);

    void stopVmAgent(String vmUuid, Completion completion);

    void startVmAgent(String vmUuid, CdpVolumeMap task, long backupBandwidth, Completion completion);
}
