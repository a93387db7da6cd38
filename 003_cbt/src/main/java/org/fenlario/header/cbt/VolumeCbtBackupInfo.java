package org.fenlario.header.cbt;

import java.io.Serializable;

import org.fenlario.kvm.VolumeTO;

/**
 * One volume of a CBT task as the host sees it: the source volume, the target it is backed up to,
 * the NBD export it can be read through, and the bitmap that tracks its changed blocks.
 */
public class VolumeCbtBackupInfo implements Serializable {
    private VolumeTO volume;
    private String target;
    private String nbdServer;
    private int nbdPort;
    private String exportName;
    private String bitmapName;
    private long dirtyBytes;

    public VolumeTO getVolume() { return volume; }
    public void setVolume(VolumeTO volume) { this.volume = volume; }
    public String getTarget() { return target; }
    public void setTarget(String target) { this.target = target; }
    public String getNbdServer() { return nbdServer; }
    public void setNbdServer(String nbdServer) { this.nbdServer = nbdServer; }
    public int getNbdPort() { return nbdPort; }
    public void setNbdPort(int nbdPort) { this.nbdPort = nbdPort; }
    public String getExportName() { return exportName; }
    public void setExportName(String exportName) { this.exportName = exportName; }
    public String getBitmapName() { return bitmapName; }
    public void setBitmapName(String bitmapName) { this.bitmapName = bitmapName; }
    public long getDirtyBytes() { return dirtyBytes; }
    public void setDirtyBytes(long dirtyBytes) { this.dirtyBytes = dirtyBytes; }
}
