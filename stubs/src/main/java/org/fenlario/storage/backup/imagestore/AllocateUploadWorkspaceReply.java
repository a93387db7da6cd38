/* Stands in for the host server's answer with the upload workspace on the image store and its path on the backup storage. */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.MessageReply;

public class AllocateUploadWorkspaceReply extends MessageReply {
    private String uploadWorkspace;
    private String bsInstallPath;

    public String getUploadWorkspace() { return uploadWorkspace; }
    public void setUploadWorkspace(String uploadWorkspace) { this.uploadWorkspace = uploadWorkspace; }
    public String getBsInstallPath() { return bsInstallPath; }
    public void setBsInstallPath(String bsInstallPath) { this.bsInstallPath = bsInstallPath; }
}
