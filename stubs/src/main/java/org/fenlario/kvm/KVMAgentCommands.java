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
}
