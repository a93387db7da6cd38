/*
 * CbtBackupManagerImpl.start registers each implementation under getHypervisorType, and
 * getCbtBackend picks one by the VM's hypervisor type. Every operation reports its outcome through
 * the completion it is given.
 */
package org.fenlario.storage.cbt;

import java.util.List;
import java.util.Map;

import org.fenlario.header.cbt.CbtTaskVO;
import org.fenlario.header.cbt.VolumeCbtBackupInfo;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;

/**
 * What a hypervisor does for CBT: track a VM's volumes' changed blocks and export them over NBD.
 */
public interface CbtBackupHypervisorBackend {
    /**
     * This is the key the manager stores the backend under, so it must equal the hypervisorType of
     * the VMs it serves, as "KVM" does for CbtBackupKvmBackend.
     */
    String getHypervisorType();

    void listExportedVolumesForRecovery(String vmUuid, List<String> volumeUuids, ReturnValueCompletion<Map<String, Boolean>> completion);

    void exportNbdVolumesForRecovery(String vmUuid, List<String> volumeUuids, ReturnValueCompletion<List<VolumeCbtBackupInfo>> completion);

    void unexportNbdVolumesForRecovery(String vmUuid, List<String> volumeUuids, Completion completion);

    void takeVolumeCbtBackup(String vmUuid, String hostUuid, List<VolumeCbtBackupInfo> volumeInfos, String bitmapName,
            ReturnValueCompletion<List<VolumeCbtBackupInfo>> completion);

    /**
     * Unlike takeVolumeCbtBackup, this method takes no VM uuid; the volume infos and the host uuid
     * say where to read.
     */
    void getVolumesBitmap(List<VolumeCbtBackupInfo> volumeInfos, String hostUuid, String bitmapName,
            ReturnValueCompletion<List<VolumeCbtBackupInfo>> completion);

    void disableVolumeCbtBackup(CbtTaskVO taskVO, String vmUuid, String hostUuid, Completion completion);
}
