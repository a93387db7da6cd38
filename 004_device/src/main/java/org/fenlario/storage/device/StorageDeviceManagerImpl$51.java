/*
 * Finishes an API refresh of NVMe targets once a loop over its items ends. done runs under the
 * AsyncBackupAspect advice and, unlike the other handlers here, sets no thread context first; its
 * body queries the zone's targets, puts them on the event as inventories and publishes the event
 * on the manager's bus. The error list from the loop is not read, so the event is published
 * whatever errors were gathered.
 */
package org.fenlario.storage.device;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.storage.device.nvme.APIRefreshNvmeTargetEvent;
import org.fenlario.storage.device.nvme.APIRefreshNvmeTargetMsg;
import org.fenlario.storage.device.nvme.NvmeTargetInventory;
import org.fenlario.storage.device.nvme.NvmeTargetVO;

class StorageDeviceManagerImpl$51 extends WhileDoneCompletion {
	final StorageDeviceManagerImpl manager;
	private final APIRefreshNvmeTargetMsg msg;
	private final APIRefreshNvmeTargetEvent event;

	StorageDeviceManagerImpl$51(final StorageDeviceManagerImpl manager, final AsyncBackup backup, final AsyncBackup[] backups,
			final APIRefreshNvmeTargetMsg msg, final APIRefreshNvmeTargetEvent event) {
		super(backup, backups);
		this.manager = manager;
		this.msg = msg;
		this.event = event;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void done(final ErrorCodeList errorCodeList) {
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new StorageDeviceManagerImpl$51$AjcClosure1(new Object[]{this, errorCodeList}));
	}

	// publishes the NVMe targets that have LUNs attached to hosts in the message's zone
	static final void done_aroundBody0(final StorageDeviceManagerImpl$51 completion, final ErrorCodeList errorCodeList) {
		// distinct is needed because the joins yield one row per target, LUN and host reference; a
		// target with two LUNs each attached to two hosts in the zone would otherwise appear four
		// times.
		final List vos = SQL.New("select distinct s from NvmeTargetVO s, NvmeLunVO l, NvmeLunHostRefVO r, HostVO h where l.nvmeTargetUuid = s.uuid and r.nvmeLunUuid = l.uuid and r.hostUuid = h.uuid and h.zoneUuid = :msgZoneUuid", NvmeTargetVO.class).param("msgZoneUuid", completion.msg.getZoneUuid()).list();
		completion.event.setInventories(NvmeTargetInventory.valueOf(vos));
		completion.manager.bus.publish(completion.event);
	}
}
