/*
 * Request to revert a VM instance from a CDP backup. It implements the revert contract and
 * VmInstanceMessage, and vmInstanceUuid identifies the VM. Beyond the contract, it carries the CDP
 * task uuid, a group uuid, a long-job uuid and a RevertVmLongJobContext. useExistingVolume starts
 * true, groupId and recoverBandwidth start at 0, and every reference starts null.
 */
package org.fenlario.header.storage.cdp;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.vm.SkipVmTracer;
import org.fenlario.header.vm.VmInstanceMessage;
import org.fenlario.storage.cdp.RevertVmLongJobContext;

/**
 * The annotation names RevertVmFromCdpBackupReply as the reply class for this message.
 */
@SkipVmTracer(replyClass = RevertVmFromCdpBackupReply.class)
public class RevertVmFromCdpBackupMsg extends NeedReplyMessage implements RevertVmFromCdpBackupMessage, VmInstanceMessage {
    private String vmInstanceUuid;

    private String backupStorageUuid;

    /**
     * A primitive, so an unset group id reads as 0. groupUuid is a separate, nullable identifier.
     */
    private long groupId;

    private String primaryStorageUuidForRootVolume;

    private String primaryStorageUuidForDataVolume;

    private String hostUuid;

    /**
     * Defaults to true, so isUseExistingVolume returns true unless setUseExistingVolume(false) is
     * called.
     */
    private boolean useExistingVolume = true;

    /**
     * A primitive, so an unset bandwidth reads as 0.
     */
    private long recoverBandwidth;

    private String cdpTaskUuid;

    private String longJobUuid;

    /**
     * The setter stores the given context object itself rather than a copy, so later changes to
     * that object are visible through this message.
     */
    private RevertVmLongJobContext jobContext;

    @Override
    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    @Override
    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    @Override
    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    /**
     * The getter and setter pair implements the interface methods. Code that sees only
     * RevertVmFromCdpBackupMessage can therefore assign the root volume storage.
     */
    @Override
    public String getPrimaryStorageUuidForRootVolume() {
        return primaryStorageUuidForRootVolume;
    }

    @Override
    public void setPrimaryStorageUuidForRootVolume(String primaryStorageUuidForRootVolume) {
        this.primaryStorageUuidForRootVolume = primaryStorageUuidForRootVolume;
    }

    @Override
    public String getPrimaryStorageUuidForDataVolume() {
        return primaryStorageUuidForDataVolume;
    }

    @Override
    public void setPrimaryStorageUuidForDataVolume(String primaryStorageUuidForDataVolume) {
        this.primaryStorageUuidForDataVolume = primaryStorageUuidForDataVolume;
    }

    @Override
    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    /**
     * This getter is not part of the revert contract. It is reachable only through the concrete
     * class.
     */
    public String getCdpTaskUuid() {
        return cdpTaskUuid;
    }

    public void setCdpTaskUuid(String cdpTaskUuid) {
        this.cdpTaskUuid = cdpTaskUuid;
    }

    public String getLongJobUuid() {
        return longJobUuid;
    }

    public void setLongJobUuid(String longJobUuid) {
        this.longJobUuid = longJobUuid;
    }

    public RevertVmLongJobContext getJobContext() {
        return jobContext;
    }

    public void setJobContext(RevertVmLongJobContext jobContext) {
        this.jobContext = jobContext;
    }

    @Override
    public boolean isUseExistingVolume() {
        return useExistingVolume;
    }

    public void setUseExistingVolume(boolean useExistingVolume) {
        this.useExistingVolume = useExistingVolume;
    }

    @Override
    public long getRecoverBandwidth() {
        return recoverBandwidth;
    }

    public void setRecoverBandwidth(long recoverBandwidth) {
        this.recoverBandwidth = recoverBandwidth;
    }

    /**
     * Kept apart from the numeric groupId. The two are set independently and nothing here keeps
     * them consistent.
     */
    private String groupUuid;

    public String getGroupUuid() {
        return groupUuid;
    }

    public void setGroupUuid(String groupUuid) {
        this.groupUuid = groupUuid;
    }

    private List<String> systemTags;

    public List<String> getSystemTags() {
        return systemTags;
    }

    public void setSystemTags(List<String> systemTags) {
        this.systemTags = systemTags;
    }
}
