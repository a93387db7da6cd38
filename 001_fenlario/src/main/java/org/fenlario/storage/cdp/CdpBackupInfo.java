/*
 * Carries three values describing a CDP backup: a size, an NBD target string and a metadata
 * string. They are plain mutable fields with getters and setters, and the setters do no checks.
 */
package org.fenlario.storage.cdp;

public class CdpBackupInfo {
    private long size;
    private String nbdTarget;
    private String metadata;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getNbdTarget() {
        return nbdTarget;
    }

    public void setNbdTarget(String nbdTarget) {
        this.nbdTarget = nbdTarget;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }
}
