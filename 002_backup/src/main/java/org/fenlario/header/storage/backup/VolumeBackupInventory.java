/*
 * Builds a serializable, read-only view of a volume backup from its database row. valueOf copies
 * the row's fields, turns each enum into its name string, and queries the storage link table for
 * the uuids of the backup storages holding the backup. The collection form maps each row in turn
 * and keeps input order, so it runs one query per row.
 */
package org.fenlario.header.storage.backup;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.core.db.Q;

public class VolumeBackupInventory implements Serializable {
    private String uuid;
    private String name;
    private String description;
    private String volumeUuid;
    private String vmInstanceUuid;
    private String groupUuid;
    private String type;
    private String mode;
    private long size;
    private String state;
    private String status;
    private Timestamp createDate;
    private List<String> backupStorageUuids = new ArrayList<>();

    public static VolumeBackupInventory valueOf(VolumeBackupVO vo) {
        VolumeBackupInventory inv = new VolumeBackupInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        inv.volumeUuid = vo.getVolumeUuid();
        inv.vmInstanceUuid = vo.getVmInstanceUuid();
        inv.groupUuid = vo.getGroupUuid();
        // Enum fields become their toString text, so callers need no enum classes; a null enum
        // gives a null string instead of throwing.
        inv.type = vo.getType() == null ? null : vo.getType().toString();
        inv.mode = vo.getMode() == null ? null : vo.getMode().toString();
        inv.size = vo.getSize();
        inv.state = vo.getState() == null ? null : vo.getState().toString();
        inv.status = vo.getStatus() == null ? null : vo.getStatus().toString();
        inv.createDate = vo.getCreateDate();
        // Reads the backup storage uuids from the link rows whose volumeBackupUuid matches this
        // backup, with one query per call.
        inv.backupStorageUuids = Q.New(VolumeBackupStorageRefVO.class)
                .select(VolumeBackupStorageRefVO_.backupStorageUuid)
                .eq(VolumeBackupStorageRefVO_.volumeBackupUuid, vo.getUuid())
                .listValues();
        return inv;
    }

    /**
     * An empty collection yields an empty list.
     */
    public static List<VolumeBackupInventory> valueOf(Collection<VolumeBackupVO> vos) {
        List<VolumeBackupInventory> invs = new ArrayList<>();
        for (VolumeBackupVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getUuid() { return uuid; }
    public String getName() { return name; }
    public String getVolumeUuid() { return volumeUuid; }
    public String getVmInstanceUuid() { return vmInstanceUuid; }
    public String getGroupUuid() { return groupUuid; }
    public String getType() { return type; }
    public String getStatus() { return status; }
    public List<String> getBackupStorageUuids() { return backupStorageUuids; }
}
