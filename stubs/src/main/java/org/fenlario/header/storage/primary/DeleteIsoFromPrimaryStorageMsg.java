/* Stands in for the host server's DeleteIsoFromPrimaryStorageMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.message.NeedReplyMessage;

public class DeleteIsoFromPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }

    private VmInstanceSpec.IsoSpec isoSpec;
    public VmInstanceSpec.IsoSpec getIsoSpec() { return isoSpec; }
    public void setIsoSpec(VmInstanceSpec.IsoSpec isoSpec) { this.isoSpec = isoSpec; }
    private String vmInstanceUuid;
    public String getVmInstanceUuid() { return vmInstanceUuid; }
    public void setVmInstanceUuid(String vmInstanceUuid) { this.vmInstanceUuid = vmInstanceUuid; }
}
