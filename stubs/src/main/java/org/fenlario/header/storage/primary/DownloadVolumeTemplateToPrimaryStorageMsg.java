/* Stands in for the host server's DownloadVolumeTemplateToPrimaryStorageMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class DownloadVolumeTemplateToPrimaryStorageMsg extends NeedReplyMessage implements org.fenlario.header.storage.primary.PrimaryStorageMessage {
    private String primaryStorageUuid;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }

    private String hostUuid;

    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    private org.fenlario.header.vm.VmInstanceSpec.ImageSpec templateSpec;

    public org.fenlario.header.vm.VmInstanceSpec.ImageSpec getTemplateSpec() { return templateSpec; }
    public void setTemplateSpec(org.fenlario.header.vm.VmInstanceSpec.ImageSpec templateSpec) { this.templateSpec = templateSpec; }
}
