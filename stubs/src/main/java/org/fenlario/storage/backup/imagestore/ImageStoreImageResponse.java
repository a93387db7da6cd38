/* Stands in for the image-store server's description of a file it holds. */
package org.fenlario.storage.backup.imagestore;

public class ImageStoreImageResponse {
    private String installPath;
    private long size;

    public String getInstallPath() { return installPath; }
    public void setInstallPath(String installPath) { this.installPath = installPath; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
}
