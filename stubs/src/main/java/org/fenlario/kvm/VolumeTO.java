/* Stands in for the host server's volume description sent to the KVM agent. */
package org.fenlario.kvm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.volume.VolumeInventory;

public class VolumeTO implements Serializable {
    public static final String FILE = "file";

    private String volumeUuid;
    private String installPath;
    private Integer deviceId;
    private String deviceType = FILE;
    private String format;
    private long size;
    private String hostUuid;

    public static VolumeTO valueOf(VolumeInventory vol, KVMHostInventory host) {
        VolumeTO to = new VolumeTO();
        to.volumeUuid = vol.getUuid();
        to.installPath = vol.getInstallPath();
        to.deviceId = vol.getDeviceId();
        to.format = vol.getFormat();
        to.size = vol.getSize();
        to.hostUuid = host == null ? null : host.getUuid();
        return to;
    }

    public static List<VolumeTO> valueOf(Collection<VolumeInventory> vols, KVMHostInventory host) {
        List<VolumeTO> tos = new ArrayList<>();
        for (VolumeInventory vol : vols) {
            tos.add(valueOf(vol, host));
        }
        return tos;
    }

    public String getVolumeUuid() { return volumeUuid; }
    public void setVolumeUuid(String volumeUuid) { this.volumeUuid = volumeUuid; }
    public String getInstallPath() { return installPath; }
    public void setInstallPath(String installPath) { this.installPath = installPath; }
    public Integer getDeviceId() { return deviceId; }
    public void setDeviceId(Integer deviceId) { this.deviceId = deviceId; }
    public String getDeviceType() { return deviceType; }
    public void setDeviceType(String deviceType) { this.deviceType = deviceType; }
    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public String getHostUuid() { return hostUuid; }
}
