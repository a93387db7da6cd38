package org.fenlario.storage.backup;

/** Bandwidth limits of a backup: writing to the network and reading the volume, in bytes/s. */
public class BackupQosStruct {
    private Long networkWriteBandwidth;
    private Long volumeWriteBandwidth;

    public Long getNetworkWriteBandwidth() { return networkWriteBandwidth; }
    public void setNetworkWriteBandwidth(Long networkWriteBandwidth) { this.networkWriteBandwidth = networkWriteBandwidth; }
    public Long getVolumeWriteBandwidth() { return volumeWriteBandwidth; }
    public void setVolumeWriteBandwidth(Long volumeWriteBandwidth) { this.volumeWriteBandwidth = volumeWriteBandwidth; }
}
