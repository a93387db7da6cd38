/* Stands in for the host server's VM inventory: the VM record and its volumes as the API shows them. */
package org.fenlario.header.vm;

import java.util.ArrayList;
import java.util.List;
import org.fenlario.core.db.Q;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;

public class VmInstanceInventory {
    private String uuid;
    private String name;
    private String zoneUuid;
    private String clusterUuid;
    private String hostUuid;
    private String lastHostUuid;
    private String imageUuid;
    private String rootVolumeUuid;
    private String hypervisorType;
    private String type;
    private String platform;
    private String state;
    private long memorySize;
    private int cpuNum;
    private List<VolumeInventory> allVolumes = new ArrayList<>();

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getZoneUuid() { return zoneUuid; }
    public void setZoneUuid(String zoneUuid) { this.zoneUuid = zoneUuid; }
    public String getClusterUuid() { return clusterUuid; }
    public void setClusterUuid(String clusterUuid) { this.clusterUuid = clusterUuid; }
    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    public String getLastHostUuid() { return lastHostUuid; }
    public void setLastHostUuid(String lastHostUuid) { this.lastHostUuid = lastHostUuid; }
    public String getImageUuid() { return imageUuid; }
    public void setImageUuid(String imageUuid) { this.imageUuid = imageUuid; }
    public String getRootVolumeUuid() { return rootVolumeUuid; }
    public void setRootVolumeUuid(String rootVolumeUuid) { this.rootVolumeUuid = rootVolumeUuid; }
    public String getHypervisorType() { return hypervisorType; }
    public void setHypervisorType(String hypervisorType) { this.hypervisorType = hypervisorType; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getPlatform() { return platform; }
    public void setPlatform(String platform) { this.platform = platform; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public long getMemorySize() { return memorySize; }
    public void setMemorySize(long memorySize) { this.memorySize = memorySize; }
    public int getCpuNum() { return cpuNum; }
    public void setCpuNum(int cpuNum) { this.cpuNum = cpuNum; }
    public List<VolumeInventory> getAllVolumes() { return allVolumes; }
    public void setAllVolumes(List<VolumeInventory> allVolumes) { this.allVolumes = allVolumes; }

    public static VmInstanceInventory valueOf(VmInstanceVO vo) {
    VmInstanceInventory inv = new VmInstanceInventory();
    inv.uuid = vo.getUuid();
    inv.name = vo.getName();
    inv.zoneUuid = vo.getZoneUuid();
    inv.clusterUuid = vo.getClusterUuid();
    inv.hostUuid = vo.getHostUuid();
    inv.lastHostUuid = vo.getLastHostUuid();
    inv.imageUuid = vo.getImageUuid();
    inv.rootVolumeUuid = vo.getRootVolumeUuid();
    inv.hypervisorType = vo.getHypervisorType();
    inv.state = vo.getState() == null ? null : vo.getState().toString();
    inv.memorySize = vo.getMemorySize();
    inv.cpuNum = vo.getCpuNum();
    inv.type = vo.getType();
    inv.platform = vo.getPlatform();
    List<VolumeVO> vols = Q.New(VolumeVO.class).eq(VolumeAO_.vmInstanceUuid, vo.getUuid()).list();
    inv.allVolumes = new ArrayList<>(VolumeInventory.valueOf(vols));
    return inv;
    }
    /** The root and data volumes of the VM. */
    public List<VolumeInventory> getAllDiskVolumes() {
        List<VolumeInventory> disks = new ArrayList<>();
        for (VolumeInventory v : allVolumes) {
            if ("Root".equals(v.getType()) || "Data".equals(v.getType())) {
                disks.add(v);
            }
        }
        return disks;
    }
}
