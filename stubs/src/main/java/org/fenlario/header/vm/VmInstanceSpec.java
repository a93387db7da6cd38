/* Stands in for the host server's spec of a VM operation: the VM, its volumes and where they go. */
package org.fenlario.header.vm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.image.ImageBackupStorageRefInventory;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.volume.VolumeInventory;

public class VmInstanceSpec {
    private VmInstanceInventory vmInventory;
    private VmInstanceConstant.VmOperation currentVmOperation;
    private HostInventory destHost;
    private VolumeInventory destRootVolume;
    private List<VolumeInventory> destDataVolumes = new ArrayList<>();
    private List<VolumeInventory> destCacheVolumes = new ArrayList<>();
    private List<String> candidatePrimaryStorageUuidsForRootVolume = new ArrayList<>();
    private String requiredPrimaryStorageUuidForRootVolume;
    private ImageSpec imageSpec;
    private boolean ignoreResourceReleaseFailure;

    public VmInstanceInventory getVmInventory() { return vmInventory; }
    public void setVmInventory(VmInstanceInventory vmInventory) { this.vmInventory = vmInventory; }
    public VmInstanceConstant.VmOperation getCurrentVmOperation() { return currentVmOperation; }
    public void setCurrentVmOperation(VmInstanceConstant.VmOperation currentVmOperation) { this.currentVmOperation = currentVmOperation; }
    public HostInventory getDestHost() { return destHost; }
    public void setDestHost(HostInventory destHost) { this.destHost = destHost; }
    public VolumeInventory getDestRootVolume() { return destRootVolume; }
    public void setDestRootVolume(VolumeInventory destRootVolume) { this.destRootVolume = destRootVolume; }
    public List<VolumeInventory> getDestDataVolumes() { return destDataVolumes; }
    public void setDestDataVolumes(List<VolumeInventory> destDataVolumes) { this.destDataVolumes = destDataVolumes; }
    public List<VolumeInventory> getDestCacheVolumes() { return destCacheVolumes; }
    public void setDestCacheVolumes(List<VolumeInventory> destCacheVolumes) { this.destCacheVolumes = destCacheVolumes; }
    public List<String> getCandidatePrimaryStorageUuidsForRootVolume() { return candidatePrimaryStorageUuidsForRootVolume; }
    public void setCandidatePrimaryStorageUuidsForRootVolume(List<String> candidatePrimaryStorageUuidsForRootVolume) { this.candidatePrimaryStorageUuidsForRootVolume = candidatePrimaryStorageUuidsForRootVolume; }
    public String getRequiredPrimaryStorageUuidForRootVolume() { return requiredPrimaryStorageUuidForRootVolume; }
    public void setRequiredPrimaryStorageUuidForRootVolume(String requiredPrimaryStorageUuidForRootVolume) { this.requiredPrimaryStorageUuidForRootVolume = requiredPrimaryStorageUuidForRootVolume; }
    public ImageSpec getImageSpec() { return imageSpec; }
    public void setImageSpec(ImageSpec imageSpec) { this.imageSpec = imageSpec; }
    public boolean isIgnoreResourceReleaseFailure() { return ignoreResourceReleaseFailure; }

    public static class ImageSpec implements Serializable {
    private ImageInventory inventory;
    private String selectedBackupStorageUuid;
    private ImageBackupStorageRefInventory selectedBackupStorage;
    private String imageInstallPath;
    
    public ImageInventory getInventory() { return inventory; }
    public void setInventory(ImageInventory inventory) { this.inventory = inventory; }
    public String getSelectedBackupStorageUuid() { return selectedBackupStorageUuid; }
    public void setSelectedBackupStorageUuid(String selectedBackupStorageUuid) { this.selectedBackupStorageUuid = selectedBackupStorageUuid; }
    public ImageBackupStorageRefInventory getSelectedBackupStorage() { return selectedBackupStorage; }
    public void setSelectedBackupStorage(ImageBackupStorageRefInventory selectedBackupStorage) { this.selectedBackupStorage = selectedBackupStorage; }
    public String getImageInstallPath() { return imageInstallPath; }
    public void setImageInstallPath(String imageInstallPath) { this.imageInstallPath = imageInstallPath; }
    }
    public static class IsoSpec extends ImageSpec {
    }
}
