/*
 * Completion that runs when a loop finishes and answers the fiber channel refresh request by
 * publishing the zone's storages on the bus. The done call goes through the async-backup around
 * advice into done_aroundBody0 via an AroundClosure.
 */
package org.fenlario.storage.device;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.storage.device.fibreChannel.APIRefreshFiberChannelStorageEvent;
import org.fenlario.storage.device.fibreChannel.APIRefreshFiberChannelStorageMsg;
import org.fenlario.storage.device.fibreChannel.FiberChannelStorageInventory;
import org.fenlario.storage.device.fibreChannel.FiberChannelStorageVO;

class StorageDeviceManagerImpl$34 extends WhileDoneCompletion {
    StorageDeviceManagerImpl$34(StorageDeviceManagerImpl outer, AsyncBackup backup, AsyncBackup[] backups, APIRefreshFiberChannelStorageMsg msg, APIRefreshFiberChannelStorageEvent event) {
        super(backup, backups);
        this.outer = outer;
        this.msg = msg;
        this.event = event;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * The error list is passed on to the body, but the reply is built the same way whatever the
     * list holds.
     */
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, errorCodeList};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new StorageDeviceManagerImpl$34$AjcClosure1(args));
    }

    // publishes the fiber channel storages that have LUNs on hosts of the requested zone
    static final void done_aroundBody0(StorageDeviceManagerImpl$34 self, ErrorCodeList errorCodeList) {
        // The joins keep a storage only when one of its LUNs has a host reference to a host in the
        // message's zone. Distinct collapses repeats, so a storage with two LUNs on three zone
        // hosts appears once. A storage whose LUNs sit only on other zones' hosts is left out.
        List vos = SQL.New("select distinct s from FiberChannelStorageVO s, FiberChannelLunVO l, ScsiLunHostRefVO r, HostVO h where l.fiberChannelStorageUuid = s.uuid and r.scsiLunUuid = l.uuid and r.hostUuid = h.uuid and h.zoneUuid = :msgZoneUuid", FiberChannelStorageVO.class).param("msgZoneUuid", self.msg.getZoneUuid()).list();
        self.event.setInventories(FiberChannelStorageInventory.valueOf1(vos));
        self.outer.bus.publish(self.event);
    }

    final StorageDeviceManagerImpl outer;
    private final APIRefreshFiberChannelStorageMsg msg;
    private final APIRefreshFiberChannelStorageEvent event;
}
