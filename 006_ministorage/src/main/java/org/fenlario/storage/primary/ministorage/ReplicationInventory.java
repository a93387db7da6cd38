/*
 * Carries a volume inventory with its install path, its format and two sizes as plain fields, with
 * no logic.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.volume.VolumeInventory;

/**
 * The result of a replica operation: the volume and where its bits lie.
 */
public class ReplicationInventory {
    private VolumeInventory volume;
    private String installPath;
    private String format;
    private long size;
    /**
     * Boxed, so actualSize stays null until set, while size reads 0.
     */
    private Long actualSize;

    public VolumeInventory getVolume() { return volume; }
    public void setVolume(VolumeInventory volume) { this.volume = volume; }
    public String getInstallPath() { return installPath; }
    public void setInstallPath(String installPath) { this.installPath = installPath; }
    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public Long getActualSize() { return actualSize; }
    public void setActualSize(Long actualSize) { this.actualSize = actualSize; }
}
