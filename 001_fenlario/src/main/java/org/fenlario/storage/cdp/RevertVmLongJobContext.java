/*
 * Holds mutable state for a VM revert long job: progress flags, the volumes found and planned,
 * mappings from strings to device ids and other strings, allocated storage urls and device infos.
 * It has no logic, and every field is read and written through a plain getter and setter. Getters
 * hand out the live collections, so a caller that adds to a returned set or map changes this
 * context directly.
 */
package org.fenlario.storage.cdp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.fenlario.header.vm.devices.VirtualDeviceInfo;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;

public class RevertVmLongJobContext {
    /**
     * This is a boxed Boolean, so it stays null until set. Unboxing the getter's result into a
     * boolean before it is set throws NullPointerException.
     */
    private Boolean cdpWasEnabled;
    /**
     * The primitive flags all start false and change only through their setters. Nothing here
     * orders them or resets them together.
     */
    private boolean recoverStarted;
    private boolean recovered;
    private boolean recoverCompleted;
    private boolean newVolumesComputed;
    private boolean newVolumesCreated;
    private boolean recordsUpdatedForRecovering;
    private boolean vmStarted;
    /**
     * The collections start empty rather than null, so callers can add to them without first
     * calling a setter. Passing null to a setter undoes that. existingVolumes is a List, so it
     * keeps order and duplicates.
     */
    private List<VolumeVO> existingVolumes = new ArrayList<>();
    private String existingRootVolumeUuid;
    /**
     * A second put with the same key replaces the earlier CdpBackupInfo rather than adding another
     * entry.
     */
    private Map<String, CdpBackupInfo> volumesToCreate = new HashMap<>();
    /**
     * These uuid collections are HashSets, so they drop duplicates and keep no insertion order.
     */
    private Set<String> allDataVolumesToCreate = new HashSet<>();
    private Set<String> resizedVolumes = new HashSet<>();
    private Set<String> volumeUuidsToUpdateInstallPath = new HashSet<>();
    private Set<String> existingVolumesToReuse = new HashSet<>();
    /**
     * remoteRootVolumeUuid and existingRootVolumeUuid are independent strings, and setting one
     * never changes the other.
     */
    private String remoteRootVolumeUuid;
    private Set<String> volumesToDelete = new HashSet<>();
    private Set<String> volumesToDetach = new HashSet<>();
    /**
     * The values are boxed Integers, so get returns null for a key with no entry, which fails if
     * unboxed straight into an int.
     */
    private Map<String, Integer> deviceIdDict = new HashMap<>();
    /**
     * createdVolumes and initializedVolumes are separate lists, and nothing here adds an inventory
     * from one to the other.
     */
    private List<VolumeInventory> createdVolumes = new ArrayList<>();
    private List<VolumeInventory> initializedVolumes = new ArrayList<>();
    private Map<String, String> volumeMappingDict = new HashMap<>();
    /**
     * The root and data volume urls are kept apart, and both are null until set.
     */
    private String rootVolumeAllocatedUrl;
    private String dataVolumeAllocatedUrl;
    /**
     * This is a list, so device infos keep their insertion order and may repeat.
     */
    private List<VirtualDeviceInfo> volumesDeviceInfos = new ArrayList<>();

    public String getDataVolumeAllocatedUrl() {
        return dataVolumeAllocatedUrl;
    }

    public void setDataVolumeAllocatedUrl(String dataVolumeAllocatedUrl) {
        this.dataVolumeAllocatedUrl = dataVolumeAllocatedUrl;
    }

    public String getRootVolumeAllocatedUrl() {
        return rootVolumeAllocatedUrl;
    }

    public void setRootVolumeAllocatedUrl(String rootVolumeAllocatedUrl) {
        this.rootVolumeAllocatedUrl = rootVolumeAllocatedUrl;
    }

    public Boolean getCdpWasEnabled() {
        return cdpWasEnabled;
    }

    public void setCdpWasEnabled(Boolean cdpWasEnabled) {
        this.cdpWasEnabled = cdpWasEnabled;
    }

    public boolean isRecoverStarted() {
        return recoverStarted;
    }

    public void setRecoverStarted(boolean recoverStarted) {
        this.recoverStarted = recoverStarted;
    }

    public boolean isRecovered() {
        return recovered;
    }

    public void setRecovered(boolean recovered) {
        this.recovered = recovered;
    }

    public boolean isRecoverCompleted() {
        return recoverCompleted;
    }

    public void setRecoverCompleted(boolean recoverCompleted) {
        this.recoverCompleted = recoverCompleted;
    }

    public boolean isNewVolumesComputed() {
        return newVolumesComputed;
    }

    public void setNewVolumesComputed(boolean newVolumesComputed) {
        this.newVolumesComputed = newVolumesComputed;
    }

    public boolean isNewVolumesCreated() {
        return newVolumesCreated;
    }

    public void setNewVolumesCreated(boolean newVolumesCreated) {
        this.newVolumesCreated = newVolumesCreated;
    }

    public boolean isRecordsUpdatedForRecovering() {
        return recordsUpdatedForRecovering;
    }

    public void setRecordsUpdatedForRecovering(boolean recordsUpdatedForRecovering) {
        this.recordsUpdatedForRecovering = recordsUpdatedForRecovering;
    }

    public boolean isVmStarted() {
        return vmStarted;
    }

    public void setVmStarted(boolean vmStarted) {
        this.vmStarted = vmStarted;
    }

    public Map<String, CdpBackupInfo> getVolumesToCreate() {
        return volumesToCreate;
    }

    /**
     * Replaces the map reference rather than copying entries, so this context and the caller's map
     * share later changes.
     */
    public void setVolumesToCreate(Map<String, CdpBackupInfo> volumesToCreate) {
        this.volumesToCreate = volumesToCreate;
    }

    public Set<String> getAllDataVolumesToCreate() {
        return allDataVolumesToCreate;
    }

    public Set<String> getResizedVolumes() {
        return resizedVolumes;
    }

    public void setResizedVolumes(Set<String> resizedVolumes) {
        this.resizedVolumes = resizedVolumes;
    }

    /**
     * Returns the list instance it holds. A later setter call swaps that instance, so references
     * obtained earlier stop reflecting this context.
     */
    public List<VolumeVO> getExistingVolumes() {
        return existingVolumes;
    }

    public void setExistingVolumes(List<VolumeVO> existingVolumes) {
        this.existingVolumes = existingVolumes;
    }

    public String getExistingRootVolumeUuid() {
        return existingRootVolumeUuid;
    }

    public void setExistingRootVolumeUuid(String existingRootVolumeUuid) {
        this.existingRootVolumeUuid = existingRootVolumeUuid;
    }

    public void setAllDataVolumesToCreate(Set<String> allDataVolumesToCreate) {
        this.allDataVolumesToCreate = allDataVolumesToCreate;
    }

    public Set<String> getVolumeUuidsToUpdateInstallPath() {
        return volumeUuidsToUpdateInstallPath;
    }

    public void setVolumeUuidsToUpdateInstallPath(Set<String> volumeUuidsToUpdateInstallPath) {
        this.volumeUuidsToUpdateInstallPath = volumeUuidsToUpdateInstallPath;
    }

    public Set<String> getExistingVolumesToReuse() {
        return existingVolumesToReuse;
    }

    public void setExistingVolumesToReuse(Set<String> existingVolumesToReuse) {
        this.existingVolumesToReuse = existingVolumesToReuse;
    }

    public String getRemoteRootVolumeUuid() {
        return remoteRootVolumeUuid;
    }

    public void setRemoteRootVolumeUuid(String remoteRootVolumeUuid) {
        this.remoteRootVolumeUuid = remoteRootVolumeUuid;
    }

    public Set<String> getVolumesToDelete() {
        return volumesToDelete;
    }

    public void setVolumesToDelete(Set<String> volumesToDelete) {
        this.volumesToDelete = volumesToDelete;
    }

    public Set<String> getVolumesToDetach() {
        return volumesToDetach;
    }

    public void setVolumesToDetach(Set<String> volumesToDetach) {
        this.volumesToDetach = volumesToDetach;
    }

    public Map<String, Integer> getDeviceIdDict() {
        return deviceIdDict;
    }

    public void setDeviceIdDict(Map<String, Integer> deviceIdDict) {
        this.deviceIdDict = deviceIdDict;
    }

    public List<VolumeInventory> getCreatedVolumes() {
        return createdVolumes;
    }

    public void setCreatedVolumes(List<VolumeInventory> createdVolumes) {
        this.createdVolumes = createdVolumes;
    }

    public List<VolumeInventory> getInitializedVolumes() {
        return initializedVolumes;
    }

    public void setInitializedVolumes(List<VolumeInventory> initializedVolumes) {
        this.initializedVolumes = initializedVolumes;
    }

    public Map<String, String> getVolumeMappingDict() {
        return volumeMappingDict;
    }

    public void setVolumeMappingDict(Map<String, String> volumeMappingDict) {
        this.volumeMappingDict = volumeMappingDict;
    }

    public List<VirtualDeviceInfo> getVolumesDeviceInfos() {
        return volumesDeviceInfos;
    }

    public void setVolumesDeviceInfos(List<VirtualDeviceInfo> volumesDeviceInfos) {
        this.volumesDeviceInfos = volumesDeviceInfos;
    }

    /**
     * vtepIp and vmAddInfo have no initial value and read as null until set.
     */
    private String vtepIp;

    public String getVtepIp() {
        return vtepIp;
    }

    public void setVtepIp(String vtepIp) {
        this.vtepIp = vtepIp;
    }

    /**
     * Unlike the collections above, volumeIds starts null, so getVolumeIds must be null-checked
     * unless setVolumeIds has run.
     */
    private Map<String, Long> volumeIds;

    public Map<String, Long> getVolumeIds() {
        return volumeIds;
    }

    public void setVolumeIds(Map<String, Long> volumeIds) {
        this.volumeIds = volumeIds;
    }

    private String vmAddInfo;

    public String getVmAddInfo() {
        return vmAddInfo;
    }

    public void setVmAddInfo(String vmAddInfo) {
        this.vmAddInfo = vmAddInfo;
    }
}
