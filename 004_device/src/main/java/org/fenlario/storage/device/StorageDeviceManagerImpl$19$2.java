/*
 * Finishes the host loop of the NVMe server refresh flow. When the loop hands over its
 * ErrorCodeList, done passes through AsyncBackupAspect around-advice to done_aroundBody0. That
 * body either fails the flow trigger with the first collected error, or loads the NVMe server
 * record, stores it as an inventory on the API event and advances the trigger. The trigger,
 * message and event are the same objects held by StorageDeviceManagerImpl$19.
 */
package org.fenlario.storage.device;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.storage.device.nvme.APIRefreshNvmeServerEvent;
import org.fenlario.storage.device.nvme.APIRefreshNvmeServerMsg;
import org.fenlario.storage.device.nvme.NvmeServerInventory;
import org.fenlario.storage.device.nvme.NvmeServerVO;

class StorageDeviceManagerImpl$19$2 extends WhileDoneCompletion {
    final StorageDeviceManagerImpl$19 outer;
    private final FlowTrigger trigger;
    private final APIRefreshNvmeServerMsg msg;
    private final APIRefreshNvmeServerEvent event;

    StorageDeviceManagerImpl$19$2(StorageDeviceManagerImpl$19 outer, AsyncBackup backup, AsyncBackup[] backups,
            FlowTrigger trigger, APIRefreshNvmeServerMsg msg, APIRefreshNvmeServerEvent event) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        this.msg = msg;
        this.event = event;
        // Runs HasThreadContextAspect after-advice only once every field has been assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        // Wraps done in AsyncBackupAspect around-advice and packs this and the error list into a
        // closure for it.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new StorageDeviceManagerImpl$19$2$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    /**
     * Any cause at all fails the whole flow with cause 0, even if other hosts connected. For
     * example, two causes from five hosts fail with the first of the two. With no causes it
     * reloads NvmeServerVO by the message uuid, converts it onto the event, and then calls next so
     * the flow continues.
     */
    static final void done_aroundBody0(StorageDeviceManagerImpl$19$2 self, ErrorCodeList errorCodeList) {
        if (!errorCodeList.getCauses().isEmpty()) {
            self.trigger.fail((ErrorCode) errorCodeList.getCauses().get(0));
        } else {
            NvmeServerVO vo = (NvmeServerVO) Q.New(NvmeServerVO.class).eq(ResourceVO_.uuid, self.msg.getUuid()).find();
            self.event.setInventory(NvmeServerInventory.valueOf(vo));
            self.trigger.next();
        }
    }
}
