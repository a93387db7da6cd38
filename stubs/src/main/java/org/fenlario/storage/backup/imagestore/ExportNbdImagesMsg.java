/* Stands in for the host server's request to an image-store backup storage: export empty images of these sizes in the workspace as NBD targets. */
package org.fenlario.storage.backup.imagestore;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;

public class ExportNbdImagesMsg extends NeedReplyMessage {
    private String backupStorageUuid;
    private List<Long> sizes;
    private String workspace;

    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
    public List<Long> getSizes() { return sizes; }
    public void setSizes(List<Long> sizes) { this.sizes = sizes; }
    public String getWorkspace() { return workspace; }
    public void setWorkspace(String workspace) { this.workspace = workspace; }
}
