/* Stands in for the host server's description of a backed-up volume, kept with its backup. */
package org.fenlario.header.storage.backup;

import java.util.List;

public class VolumeMetadata {
    private String volumeUuid;
    private String name;
    private String type;
    private Integer deviceId;
    private long size;
    private String format;
    private String rootImageUuid;
    private String platform;
    private String guestOsType;
    private String architecture;
    private List<String> dataVolumeUuids;

    public String getVolumeUuid() { return volumeUuid; }
    public void setVolumeUuid(String volumeUuid) { this.volumeUuid = volumeUuid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public Integer getDeviceId() { return deviceId; }
    public void setDeviceId(Integer deviceId) { this.deviceId = deviceId; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
    public String getRootImageUuid() { return rootImageUuid; }
    public void setRootImageUuid(String rootImageUuid) { this.rootImageUuid = rootImageUuid; }
    public String getPlatform() { return platform; }
    public void setPlatform(String platform) { this.platform = platform; }
    public String getGuestOsType() { return guestOsType; }
    public void setGuestOsType(String guestOsType) { this.guestOsType = guestOsType; }
    public String getArchitecture() { return architecture; }
    public void setArchitecture(String architecture) { this.architecture = architecture; }
    public List<String> getDataVolumeUuids() { return dataVolumeUuids; }
    public void setDataVolumeUuids(List<String> dataVolumeUuids) { this.dataVolumeUuids = dataVolumeUuids; }

    private List<org.fenlario.header.tag.TagInventory> systemTags;
    private List<String> vmSystemTags;

    public List<org.fenlario.header.tag.TagInventory> getSystemTags() { return systemTags; }
    public void setSystemTags(List<org.fenlario.header.tag.TagInventory> systemTags) { this.systemTags = systemTags; }
    public List<String> getVmSystemTags() { return vmSystemTags; }
    public void setVmSystemTags(List<String> vmSystemTags) { this.vmSystemTags = vmSystemTags; }

    private boolean virtio;

    public boolean isVirtio() { return virtio; }
    public void setVirtio(boolean virtio) { this.virtio = virtio; }
}
