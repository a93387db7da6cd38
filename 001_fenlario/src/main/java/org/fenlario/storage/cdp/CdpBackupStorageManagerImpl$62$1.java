/*
 * Handles the reply to disabling a CDP task whose storage use was over quota. If the disable
 * worked, it reads the task's current status from the database and builds an operation error
 * naming the old and new status with usage and quota. It attaches that error to the event data and
 * fires the abnormal status-change event. In every case the disable reply is then forwarded as the
 * reply to dmsg, so dmsg's sender always gets an answer.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.cdp.CdpTaskCanonicalEvents;
import org.fenlario.header.storage.cdp.CdpTaskStatus;
import org.fenlario.header.storage.cdp.CdpTaskVO;
import org.fenlario.header.storage.cdp.CdpTaskVO_;
import org.fenlario.header.storage.cdp.DisableCdpTaskMsg;
import org.fenlario.header.storage.cdp.GetCdpTaskStorageUsageMsg;

class CdpBackupStorageManagerImpl$62$1 extends CloudBusCallBack {
    final CdpBackupStorageManagerImpl$62 this$1;
    private final GetCdpTaskStorageUsageMsg msg;
    private final CdpTaskStatus oldStatus;
    private final Long usage;
    private final Long maxCapacity;
    private final CdpTaskCanonicalEvents.CdpTaskData data;
    private final DisableCdpTaskMsg dmsg;

    CdpBackupStorageManagerImpl$62$1(CdpBackupStorageManagerImpl$62 completion, AsyncBackup backup,
            AsyncBackup[] backups, GetCdpTaskStorageUsageMsg msg, CdpTaskStatus oldStatus, Long usage, Long maxCapacity,
            CdpTaskCanonicalEvents.CdpTaskData data, DisableCdpTaskMsg dmsg) {
        super(backup, backups);
        this.this$1 = completion;
        this.msg = msg;
        this.oldStatus = oldStatus;
        this.usage = usage;
        this.maxCapacity = maxCapacity;
        this.data = data;
        this.dmsg = dmsg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply dreply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = dreply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new CdpBackupStorageManagerImpl$62$1$AjcClosure1(args));
    }

    // actual body of run(): report the abnormal status change, then pass the reply on
    static final void run_aroundBody0(CdpBackupStorageManagerImpl$62$1 self, MessageReply dreply) {
        if (dreply.isSuccess()) {
            // Read after the disable reply arrives, so the status shows what disabling left
            // behind.
            CdpTaskStatus newStatus = Q.New(CdpTaskVO.class).eq(CdpTaskVO_.uuid, self.msg.getUuid()).select(CdpTaskVO_.status).findValue();
            // Usage 120 and maxCapacity 100 end the text with current: 120, quota: 100. A null
            // Long prints as null under %d.
            ErrorCode errorCode = Platform.operr(String.format("CDP task[uuid: %s] status changed abnormally, old status: %s, new status: %s. Because storage quota exceeded, current: %d, quota: %d.",
                    self.msg.getUuid(), self.oldStatus, newStatus, self.usage, self.maxCapacity));
            self.data.setReason(errorCode);
            self.this$1.manager.evtf.fire("/cdptask/status/abnormallychanged", self.data);
        }

        // This sits outside the if, so a failed disable reply still reaches dmsg's sender
        // unchanged, and in that case no event is fired.
        self.this$1.manager.bus.reply(self.dmsg, dreply);
    }
}
