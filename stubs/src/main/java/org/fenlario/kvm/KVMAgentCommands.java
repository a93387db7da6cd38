/* Stands in for the host server's KVM agent commands: the command and response bodies posted to the
 * KVM host agent. */
package org.fenlario.kvm;

import java.util.ArrayList;
import java.util.List;

public class KVMAgentCommands {
    public static class AgentCommand {
    }

    public static class AgentResponse {
        private boolean success = true;
        private String error;

        public boolean isSuccess() { return success; }
        public void setSuccess(boolean success) { this.success = success; }
        public String getError() { return error; }

        public void setError(String error) {
            this.error = error;
            this.success = error == null;
        }
    }

    public static class PrimaryStorageCommand extends AgentCommand {
        public String primaryStorageUuid;

        public String getPrimaryStorageUuid() { return primaryStorageUuid; }
        public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    }

    public static class CdRomTO {
        private String path;
        private String imageUuid;
        private int deviceId;
        private boolean empty;

        public String getPath() { return path; }
        public void setPath(String path) { this.path = path; }
        public String getImageUuid() { return imageUuid; }
        public void setImageUuid(String imageUuid) { this.imageUuid = imageUuid; }
        public int getDeviceId() { return deviceId; }
        public void setDeviceId(int deviceId) { this.deviceId = deviceId; }
        public boolean isEmpty() { return empty; }
        public void setEmpty(boolean empty) { this.empty = empty; }
    }

    public static class IsoTO {
        private String path;
        private String imageUuid;
        private int deviceId;

        public String getPath() { return path; }
        public void setPath(String path) { this.path = path; }
        public String getImageUuid() { return imageUuid; }
        public void setImageUuid(String imageUuid) { this.imageUuid = imageUuid; }
        public int getDeviceId() { return deviceId; }
        public void setDeviceId(int deviceId) { this.deviceId = deviceId; }
    }

    public static class StartVmCmd extends AgentCommand {
        private String vmInstanceUuid;
        private VolumeTO rootVolume;
        private List<VolumeTO> dataVolumes = new ArrayList<>();
        private List<VolumeTO> cacheVolumes = new ArrayList<>();
        private List<CdRomTO> cdRoms = new ArrayList<>();

        public String getVmInstanceUuid() { return vmInstanceUuid; }
        public void setVmInstanceUuid(String vmInstanceUuid) { this.vmInstanceUuid = vmInstanceUuid; }
        public VolumeTO getRootVolume() { return rootVolume; }
        public void setRootVolume(VolumeTO rootVolume) { this.rootVolume = rootVolume; }
        public List<VolumeTO> getDataVolumes() { return dataVolumes; }
        public void setDataVolumes(List<VolumeTO> dataVolumes) { this.dataVolumes = dataVolumes; }
        public List<VolumeTO> getCacheVolumes() { return cacheVolumes; }
        public void setCacheVolumes(List<VolumeTO> cacheVolumes) { this.cacheVolumes = cacheVolumes; }
        public List<CdRomTO> getCdRoms() { return cdRoms; }
        public void setCdRoms(List<CdRomTO> cdRoms) { this.cdRoms = cdRoms; }
    }

    public static class AttachDataVolumeCmd extends AgentCommand {
        private VolumeTO volume;
        private String vmInstanceUuid;

        public VolumeTO getVolume() { return volume; }
        public void setVolume(VolumeTO volume) { this.volume = volume; }
        public String getVmInstanceUuid() { return vmInstanceUuid; }
        public void setVmInstanceUuid(String vmInstanceUuid) { this.vmInstanceUuid = vmInstanceUuid; }
    }

    public static class DetachDataVolumeCmd extends AgentCommand {
        private VolumeTO volume;
        private String vmInstanceUuid;

        public VolumeTO getVolume() { return volume; }
        public void setVolume(VolumeTO volume) { this.volume = volume; }
        public String getVmInstanceUuid() { return vmInstanceUuid; }
        public void setVmInstanceUuid(String vmInstanceUuid) { this.vmInstanceUuid = vmInstanceUuid; }
    }

    public static class AttachIsoCmd extends AgentCommand {
        public IsoTO iso;
        public String vmUuid;
    }

    /** Takes a snapshot of a volume: the volume's current file becomes the snapshot and a new top file at
     * installPath takes the writes; a full snapshot also gets a new volume of its own. */
    public static class TakeSnapshotCmd extends AgentCommand {
        private String vmUuid;
        private String volumeUuid;
        private String volumeInstallPath;
        private String installPath;
        private boolean fullSnapshot;
        private boolean online;
        private String newVolumeUuid;
        private String newVolumeInstallPath;
        private String encryptedDek;

        public String getVmUuid() { return vmUuid; }
        public void setVmUuid(String vmUuid) { this.vmUuid = vmUuid; }
        public String getVolumeUuid() { return volumeUuid; }
        public void setVolumeUuid(String volumeUuid) { this.volumeUuid = volumeUuid; }
        public String getVolumeInstallPath() { return volumeInstallPath; }
        public void setVolumeInstallPath(String volumeInstallPath) { this.volumeInstallPath = volumeInstallPath; }
        public String getInstallPath() { return installPath; }
        public void setInstallPath(String installPath) { this.installPath = installPath; }
        public boolean isFullSnapshot() { return fullSnapshot; }
        public void setFullSnapshot(boolean fullSnapshot) { this.fullSnapshot = fullSnapshot; }
        public boolean isOnline() { return online; }
        public void setOnline(boolean online) { this.online = online; }
        public String getNewVolumeUuid() { return newVolumeUuid; }
        public void setNewVolumeUuid(String newVolumeUuid) { this.newVolumeUuid = newVolumeUuid; }
        public String getNewVolumeInstallPath() { return newVolumeInstallPath; }
        public void setNewVolumeInstallPath(String newVolumeInstallPath) { this.newVolumeInstallPath = newVolumeInstallPath; }
        public String getEncryptedDek() { return encryptedDek; }
        public void setEncryptedDek(String encryptedDek) { this.encryptedDek = encryptedDek; }
    }

    /** The VM's host pulls a snapshot's chain into the volume the VM runs on. */
    public static class MergeSnapshotCmd extends AgentCommand {
        private String vmUuid;
        private String volumeUuid;
        private String srcPath;
        private String destPath;
        private boolean fullRebase;

        public String getVmUuid() { return vmUuid; }
        public void setVmUuid(String vmUuid) { this.vmUuid = vmUuid; }
        public String getVolumeUuid() { return volumeUuid; }
        public void setVolumeUuid(String volumeUuid) { this.volumeUuid = volumeUuid; }
        public String getSrcPath() { return srcPath; }
        public void setSrcPath(String srcPath) { this.srcPath = srcPath; }
        public String getDestPath() { return destPath; }
        public void setDestPath(String destPath) { this.destPath = destPath; }
        public boolean isFullRebase() { return fullRebase; }
        public void setFullRebase(boolean fullRebase) { this.fullRebase = fullRebase; }
    }

    /** The VM's host commits a volume's top (a snapshot or the volume) into a base of its chain, live. */
    public static class BlockCommitCmd extends AgentCommand {
        private String vmUuid;
        private VolumeTO volume;
        private String top;
        private String base;
        private java.util.List<String> topChildrenInstallPathInDb;

        public String getVmUuid() { return vmUuid; }
        public void setVmUuid(String vmUuid) { this.vmUuid = vmUuid; }
        public VolumeTO getVolume() { return volume; }
        public void setVolume(VolumeTO volume) { this.volume = volume; }
        public String getTop() { return top; }
        public void setTop(String top) { this.top = top; }
        public String getBase() { return base; }
        public void setBase(String base) { this.base = base; }
        public java.util.List<String> getTopChildrenInstallPathInDb() { return topChildrenInstallPathInDb; }
        public void setTopChildrenInstallPathInDb(java.util.List<String> topChildrenInstallPathInDb) { this.topChildrenInstallPathInDb = topChildrenInstallPathInDb; }
    }

    /** The VM's host pulls a base's chain into the volume the VM runs on, live. */
    public static class BlockPullCmd extends AgentCommand {
        private String vmUuid;
        private VolumeTO volume;
        private String base;

        public String getVmUuid() { return vmUuid; }
        public void setVmUuid(String vmUuid) { this.vmUuid = vmUuid; }
        public VolumeTO getVolume() { return volume; }
        public void setVolume(VolumeTO volume) { this.volume = volume; }
        public String getBase() { return base; }
        public void setBase(String base) { this.base = base; }
    }

    /** The host checks that a volume's backing chain (from the top down) is the one given. */
    public static class CheckSnapshotCmd extends AgentCommand {
        private String vmUuid;
        private String volumeUuid;
        private String currentInstallPath;
        private java.util.List<String> volumeChainToCheck;

        public String getVmUuid() { return vmUuid; }
        public void setVmUuid(String vmUuid) { this.vmUuid = vmUuid; }
        public String getVolumeUuid() { return volumeUuid; }
        public void setVolumeUuid(String volumeUuid) { this.volumeUuid = volumeUuid; }
        public String getCurrentInstallPath() { return currentInstallPath; }
        public void setCurrentInstallPath(String currentInstallPath) { this.currentInstallPath = currentInstallPath; }
        public java.util.List<String> getVolumeChainToCheck() { return volumeChainToCheck; }
        public void setVolumeChainToCheck(java.util.List<String> volumeChainToCheck) { this.volumeChainToCheck = volumeChainToCheck; }
    }

    public static class TakeSnapshotResponse extends AgentResponse {
        private String newVolumeInstallPath;
        private String snapshotInstallPath;
        private long size;

        public String getNewVolumeInstallPath() { return newVolumeInstallPath; }
        public void setNewVolumeInstallPath(String newVolumeInstallPath) { this.newVolumeInstallPath = newVolumeInstallPath; }
        public String getSnapshotInstallPath() { return snapshotInstallPath; }
        public void setSnapshotInstallPath(String snapshotInstallPath) { this.snapshotInstallPath = snapshotInstallPath; }
        public long getSize() { return size; }
        public void setSize(long size) { this.size = size; }
    }
}
