/*
 * Plain holder of one volume's uuid, size and metadata string, read and written only through its
 * getters and setters, with no checks on any field.
 */
package org.fenlario.storage.cdp;

/**
 * One volume as the CDP backup server is told about it.
 */
public class CdpVolumesProperty {
    private String uuid;
    /**
     * A primitive long, so a size that was never set reads as 0.
     */
    private long size;
    private String metadata;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }
}
