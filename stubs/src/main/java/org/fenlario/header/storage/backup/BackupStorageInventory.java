/* Stands in for the host server's backup storage inventory. */
package org.fenlario.header.storage.backup;

public class BackupStorageInventory {
    private String uuid;
    private String name;
    private String description;
    private String url;
    private String type;
    private String state;
    private String status;
    private long totalCapacity;
    private long availableCapacity;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public long getTotalCapacity() { return totalCapacity; }
    public void setTotalCapacity(long totalCapacity) { this.totalCapacity = totalCapacity; }
    public long getAvailableCapacity() { return availableCapacity; }
    public void setAvailableCapacity(long availableCapacity) { this.availableCapacity = availableCapacity; }

    public static BackupStorageInventory valueOf(BackupStorageVO vo) {
    BackupStorageInventory inv = new BackupStorageInventory();
    inv.uuid = vo.getUuid();
    inv.name = vo.getName();
    inv.description = vo.getDescription();
    inv.url = vo.getUrl();
    inv.type = vo.getType();
    inv.state = vo.getState() == null ? null : vo.getState().toString();
    inv.status = vo.getStatus() == null ? null : vo.getStatus().toString();
    inv.totalCapacity = vo.getTotalCapacity();
    inv.availableCapacity = vo.getAvailableCapacity();
    return inv;
    }
}
