/* Stands in for the host server's volume snapshot capability. */
package org.fenlario.header.storage.primary;

public class VolumeSnapshotCapability {
    public enum VolumeSnapshotArrangementType {
        CHAIN,
        INDIVIDUAL
    }

    private boolean support;
    private VolumeSnapshotArrangementType arrangementType;

    public boolean isSupport() { return support; }
    public void setSupport(boolean support) { this.support = support; }
    public VolumeSnapshotArrangementType getArrangementType() { return arrangementType; }
    public void setArrangementType(VolumeSnapshotArrangementType arrangementType) { this.arrangementType = arrangementType; }
}
