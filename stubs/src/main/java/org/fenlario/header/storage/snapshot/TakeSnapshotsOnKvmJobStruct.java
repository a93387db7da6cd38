/* Stands in for the host server's job of a snapshot the KVM host takes live among several volumes
 * of a VM: the file the snapshot is taken into and, for a full snapshot, the new volume's file. */
package org.fenlario.header.storage.snapshot;

public class TakeSnapshotsOnKvmJobStruct {
    private String installPath;
    private String newVolumeInstallPath;

    public String getInstallPath() { return installPath; }
    public void setInstallPath(String installPath) { this.installPath = installPath; }
    public String getNewVolumeInstallPath() { return newVolumeInstallPath; }
    public void setNewVolumeInstallPath(String newVolumeInstallPath) { this.newVolumeInstallPath = newVolumeInstallPath; }
}
