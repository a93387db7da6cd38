package org.fenlario.header.storage.backup;

import java.util.ArrayList;
import java.util.List;

/** What a backup metadata sync from an image store found: the backups it brought back. */
public class SyncBackupResult {
    private List<VolumeBackupInventory> inventories = new ArrayList<>();

    public List<VolumeBackupInventory> getInventories() { return inventories; }
    public void setInventories(List<VolumeBackupInventory> inventories) { this.inventories = inventories; }
}
