/*
 * Request message for reverting a VM from a CDP backup. It names the VM instance, a CDP task, a
 * group id, a backup storage and a host, along with primary storages for the root and data
 * volumes, a useExistingVolume flag and a recovery bandwidth. It implements
 * RevertVmFromCdpBackupMessage, so it can be passed wherever that interface is expected. The class
 * only stores values and checks none of them.
 */
package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.APIMessage;

public class APIRevertVmFromCdpBackupMsg extends APIMessage implements RevertVmFromCdpBackupMessage {

    /**
     * groupId and recoverBandwidth are primitive longs, so unset values read as 0 rather than
     * null.
     */
    private long groupId;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    private String vmInstanceUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    private String backupStorageUuid;

    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    private String hostUuid;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    /**
     * Root and data volume storage are set independently, and leaving either null is not rejected
     * here.
     */
    private String primaryStorageUuidForRootVolume;

    public String getPrimaryStorageUuidForRootVolume() {
        return primaryStorageUuidForRootVolume;
    }

    public void setPrimaryStorageUuidForRootVolume(String primaryStorageUuidForRootVolume) {
        this.primaryStorageUuidForRootVolume = primaryStorageUuidForRootVolume;
    }

    /**
     * A primitive boolean, so useExistingVolume is false unless the caller sets it.
     */
    private boolean useExistingVolume;

    public boolean isUseExistingVolume() {
        return useExistingVolume;
    }

    public void setUseExistingVolume(boolean useExistingVolume) {
        this.useExistingVolume = useExistingVolume;
    }

    private String primaryStorageUuidForDataVolume;

    public String getPrimaryStorageUuidForDataVolume() {
        return primaryStorageUuidForDataVolume;
    }

    public void setPrimaryStorageUuidForDataVolume(String primaryStorageUuidForDataVolume) {
        this.primaryStorageUuidForDataVolume = primaryStorageUuidForDataVolume;
    }

    private long recoverBandwidth;

    public long getRecoverBandwidth() {
        return recoverBandwidth;
    }

    public void setRecoverBandwidth(long recoverBandwidth) {
        this.recoverBandwidth = recoverBandwidth;
    }

    private String cdpTaskUuid;

    public String getCdpTaskUuid() {
        return cdpTaskUuid;
    }

    public void setCdpTaskUuid(String cdpTaskUuid) {
        this.cdpTaskUuid = cdpTaskUuid;
    }
}
