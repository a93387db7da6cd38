/*
 * Declares lookups of CDP task inventories by volume UUIDs and of the VM UUIDs tied to one CDP
 * task.
 */
package org.fenlario.storage.cdp;

import java.util.List;

import org.fenlario.header.storage.cdp.CdpTaskInventory;

public interface CdpBackupStorageManager {
	public List<CdpTaskInventory> getVolumesCdpTaskInventory(List<String> volumeUuids);
	public List<String> getCdpTaskVmUuids(String cdpTaskUuid);
}
