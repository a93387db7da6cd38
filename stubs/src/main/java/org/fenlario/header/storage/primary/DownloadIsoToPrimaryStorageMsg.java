/* Stands in for the host server's DownloadIsoToPrimaryStorageMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.message.NeedReplyMessage;

public class DownloadIsoToPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }

    private VmInstanceSpec.IsoSpec isoSpec;
    public VmInstanceSpec.IsoSpec getIsoSpec() { return isoSpec; }
    public void setIsoSpec(VmInstanceSpec.IsoSpec isoSpec) { this.isoSpec = isoSpec; }
    private String destHostUuid;
    public String getDestHostUuid() { return destHostUuid; }
    public void setDestHostUuid(String destHostUuid) { this.destHostUuid = destHostUuid; }
}
