/* Stands in for the host server's message that has a primary storage fetch the bits of an NBD
 * export (nbd://host:port/name) onto its install path, through a host of the storage. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class DownloadBitsFromNbdToPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;
    private String hostUuid;
    private String nbdExportUrl;
    private String primaryStorageInstallPath;
    private String bandWidth;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    public String getNbdExportUrl() { return nbdExportUrl; }
    public void setNbdExportUrl(String nbdExportUrl) { this.nbdExportUrl = nbdExportUrl; }
    public String getPrimaryStorageInstallPath() { return primaryStorageInstallPath; }
    public void setPrimaryStorageInstallPath(String primaryStorageInstallPath) { this.primaryStorageInstallPath = primaryStorageInstallPath; }
    public String getBandWidth() { return bandWidth; }
    public void setBandWidth(String bandWidth) { this.bandWidth = bandWidth; }
}
