/*
 * Completion for a request to change a local RAID physical drive's locate status. On success it
 * saves Enabled or Disabled to that drive's row and replies with the refreshed inventory; on
 * failure it replies with the error. Each public callback first runs SetThreadContextAspect
 * before-advice, then AsyncBackupAspect around-advice with an outer closure. That closure calls
 * success_aroundBody2 or fail_aroundBody6, and each of these wraps the real body in
 * CompletionSingleCallAspect advice with an inner closure. Success runs through AjcClosure3, then
 * AjcClosure1, to success_aroundBody0; failure runs through AjcClosure7, then AjcClosure5, to
 * fail_aroundBody4.
 */
package org.fenlario.storage.device;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.storage.device.localRaid.LocateLocalRaidPhysicalDriveMsg;
import org.fenlario.storage.device.localRaid.LocateLocalRaidPhysicalDriveReply;
import org.fenlario.storage.device.localRaid.LocateStatus;
import org.fenlario.storage.device.localRaid.RaidPhysicalDriveInventory;
import org.fenlario.storage.device.localRaid.RaidPhysicalDriveVO;

class StorageDeviceManagerImpl$2 extends Completion {
    final StorageDeviceManagerImpl manager;
    private final LocateLocalRaidPhysicalDriveMsg msg;
    private final LocateLocalRaidPhysicalDriveReply reply;

    StorageDeviceManagerImpl$2(StorageDeviceManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, LocateLocalRaidPhysicalDriveMsg msg, LocateLocalRaidPhysicalDriveReply reply) {
        super(backup, backups);
        this.manager = manager;
        this.msg = msg;
        this.reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new StorageDeviceManagerImpl$2$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new StorageDeviceManagerImpl$2$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * Looks up the drive by the uuid in the message's inventory and sets LocateStatus from
     * getLocate. The reply inventory is built from the value that updateAndRefresh returns.
     */
    static final void success_aroundBody0(StorageDeviceManagerImpl$2 self) {
        RaidPhysicalDriveVO physicalDriveVO = (RaidPhysicalDriveVO)Q.New(RaidPhysicalDriveVO.class).eq(ResourceVO_.uuid, self.msg.getPhysicalDriveInventory().getUuid()).find();
        if (self.msg.getLocate()) {
            physicalDriveVO.setLocateStatus(LocateStatus.Enabled);
        } else {
            physicalDriveVO.setLocateStatus(LocateStatus.Disabled);
        }
        // The reply goes out only after the row has been saved.
        self.reply.setInventory(RaidPhysicalDriveInventory.valueOf(self.manager.dbf.updateAndRefresh(physicalDriveVO)));
        self.reply.setSuccess(true);
        self.manager.bus.reply(self.msg, self.reply);
    }

    static final void success_aroundBody2(StorageDeviceManagerImpl$2 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new StorageDeviceManagerImpl$2$AjcClosure1(new Object[]{self}));
    }

    /**
     * The reply carries the error and answers the same message, so the caller gets an answer on
     * failure as well.
     */
    static final void fail_aroundBody4(StorageDeviceManagerImpl$2 self, ErrorCode errorCode) {
        self.reply.setError(errorCode);
        self.manager.bus.reply(self.msg, self.reply);
    }

    static final void fail_aroundBody6(StorageDeviceManagerImpl$2 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new StorageDeviceManagerImpl$2$AjcClosure5(new Object[]{self, errorCode}));
    }
}
