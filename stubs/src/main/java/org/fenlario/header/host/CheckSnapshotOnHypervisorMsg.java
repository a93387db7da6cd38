/* Stands in for the host server's CheckSnapshotOnHypervisorMsg: check, on the host a VM runs on, that a
 * volume's backing chain (volumeChainToCheck, from the top down) is what the database says. */
package org.fenlario.header.host;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;

public class CheckSnapshotOnHypervisorMsg extends NeedReplyMessage {
    private String hostUuid;

    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }

    private String vmUuid;

    public String getVmUuid() { return vmUuid; }
    public void setVmUuid(String vmUuid) { this.vmUuid = vmUuid; }

    private String volumeUuid;

    public String getVolumeUuid() { return volumeUuid; }
    public void setVolumeUuid(String volumeUuid) { this.volumeUuid = volumeUuid; }

    private String primaryStorageUuid;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }

    private String currentInstallPath;

    public String getCurrentInstallPath() { return currentInstallPath; }
    public void setCurrentInstallPath(String currentInstallPath) { this.currentInstallPath = currentInstallPath; }

    private List<String> volumeChainToCheck;

    public List<String> getVolumeChainToCheck() { return volumeChainToCheck; }
    public void setVolumeChainToCheck(List<String> volumeChainToCheck) { this.volumeChainToCheck = volumeChainToCheck; }
}
