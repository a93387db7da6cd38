/* Stands in for the host server's request to an image-store backup storage: stop an NBD export and drop its images. */
package org.fenlario.storage.backup.imagestore;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;

public class CancelExportNbdImagesMsg extends NeedReplyMessage {
    private String backupStorageUuid;
    private List<Integer> ports;
    private List<String> imagePaths;
    private String nbdDescription;

    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
    public List<Integer> getPorts() { return ports; }
    public void setPorts(List<Integer> ports) { this.ports = ports; }
    public List<String> getImagePaths() { return imagePaths; }
    public void setImagePaths(List<String> imagePaths) { this.imagePaths = imagePaths; }
    public String getNbdDescription() { return nbdDescription; }
    public void setNbdDescription(String nbdDescription) { this.nbdDescription = nbdDescription; }
}
