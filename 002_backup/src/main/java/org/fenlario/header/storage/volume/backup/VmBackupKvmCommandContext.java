/*
 * Mutable context handed to VM backup command extensions. It holds the host, the VM, the backup
 * storage, the volumes and their backups, and a two-way map from a string key to an integer device
 * id. Extensions can switch on fileTargetRequired and drop extra values into addons.
 */
package org.fenlario.header.storage.volume.backup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.common.collect.BiMap;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.volume.VolumeVO;

/** What a VM backup's command extensions see, and what they add (addons, a file target instead of NBD). */
public class VmBackupKvmCommandContext {
    private String hostUuid;
    private String vmInstanceUuid;
    private String backupStorageUuid;
    private List<VolumeVO> volumes;
    private Map<String, VolumeBackupVO> volumeBackups;
    /**
     * A Guava BiMap, so each integer id maps back to exactly one key. Putting a value that is
     * already present throws unless forcePut is used.
     */
    private BiMap<String, Integer> deviceIds;
    private boolean fileTargetRequired;
    /**
     * Created once and final. The getter returns the live map, so extensions add entries to it
     * rather than replace it.
     */
    private final Map<String, Object> addons = new HashMap<>();

    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    public String getVmInstanceUuid() { return vmInstanceUuid; }
    public void setVmInstanceUuid(String vmInstanceUuid) { this.vmInstanceUuid = vmInstanceUuid; }
    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
    public List<VolumeVO> getVolumes() { return volumes; }
    public void setVolumes(List<VolumeVO> volumes) { this.volumes = volumes; }
    public Map<String, VolumeBackupVO> getVolumeBackups() { return volumeBackups; }
    public void setVolumeBackups(Map<String, VolumeBackupVO> volumeBackups) { this.volumeBackups = volumeBackups; }
    public BiMap<String, Integer> getDeviceIds() { return deviceIds; }
    public void setDeviceIds(BiMap<String, Integer> deviceIds) { this.deviceIds = deviceIds; }
    public boolean isFileTargetRequired() { return fileTargetRequired; }
    public void setFileTargetRequired(boolean fileTargetRequired) { this.fileTargetRequired = fileTargetRequired; }
    public Map<String, Object> getAddons() { return addons; }
}
