/* Stands in for the host server's request to a VM: make its root volume a fresh copy of an image. */
package org.fenlario.header.vm;

import org.fenlario.header.message.NeedReplyMessage;

public class ChangeVmImageMsg extends NeedReplyMessage implements VmInstanceMessage {
    private String vmInstanceUuid;
    private String imageUuid;
    private boolean encryptedVolumeBackupRestore;

    @Override
    public String getVmInstanceUuid() { return vmInstanceUuid; }
    public void setVmInstanceUuid(String vmInstanceUuid) { this.vmInstanceUuid = vmInstanceUuid; }
    public String getImageUuid() { return imageUuid; }
    public void setImageUuid(String imageUuid) { this.imageUuid = imageUuid; }
    public boolean isEncryptedVolumeBackupRestore() { return encryptedVolumeBackupRestore; }
    public void setEncryptedVolumeBackupRestore(boolean encryptedVolumeBackupRestore) { this.encryptedVolumeBackupRestore = encryptedVolumeBackupRestore; }
}
