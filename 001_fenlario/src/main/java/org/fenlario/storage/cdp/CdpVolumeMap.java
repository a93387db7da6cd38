/*
 * Holds device and export lists plus a per-volume mode map, and answers two per-volume lookups.
 * The mirror target is found by substring search over the export list, and the mirror mode by map
 * key.
 */
package org.fenlario.storage.cdp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The mirror targets the CDP backup server prepared for a VM's volumes: one NBD export per volume
 * (the export names the volume), the device list, and the mirror mode of each volume.
 */
public class CdpVolumeMap {
    private String taskUuid;
    private String backupStorageUuid;
    private List<String> targetDeviceList;
    private List<String> targetExportList;
    /**
     * Starts empty, and setMirrorModes turns null into a new empty map, so the mode lookup never
     * dereferences null.
     */
    private Map<String, String> mirrorModes = new HashMap<>();

    public String getTaskUuid() {
        return taskUuid;
    }

    public void setTaskUuid(String taskUuid) {
        this.taskUuid = taskUuid;
    }

    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    public List<String> getTargetDeviceList() {
        return targetDeviceList;
    }

    public void setTargetDeviceList(List<String> targetDeviceList) {
        this.targetDeviceList = targetDeviceList;
    }

    public List<String> getTargetExportList() {
        return targetExportList;
    }

    public void setTargetExportList(List<String> targetExportList) {
        this.targetExportList = targetExportList;
    }

    public void setMirrorModes(Map<String, String> mirrorModes) {
        this.mirrorModes = mirrorModes == null ? new HashMap<>() : mirrorModes;
    }

    /**
     * Returns null when the export list is unset or no entry matches. Otherwise it returns the
     * first export in list order that contains the uuid; for example, exports ["a-111", "b-222"]
     * and volume "222" give "b-222".
     */
    public String getMirrorTargetByVolumeUuid(String volumeUuid) {
        if (targetExportList == null) {
            return null;
        }
        return targetExportList.stream().filter(e -> e.contains(volumeUuid)).findFirst().orElse(null);
    }

    public String getMirrorModeByVolumeUuid(String volumeUuid) {
        // Null for a volume with no mode entry.
        return mirrorModes.get(volumeUuid);
    }
}
