/*
 * Handles the reply to the enable message sent by CdpBackupStorageManagerImpl$41 and records the
 * outcome on the task row. run sets thread context and goes through the async-backup around advice
 * to run_aroundBody0. That method reloads the task, picks one of four outcomes, and reports it to
 * the completion. It then calls chain.next() after every outcome.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.cdp.CdpTaskCanonicalEvents;
import org.fenlario.header.storage.cdp.CdpTaskInventory;
import org.fenlario.header.storage.cdp.CdpTaskState;
import org.fenlario.header.storage.cdp.CdpTaskStatus;
import org.fenlario.header.storage.cdp.CdpTaskVO;

class CdpBackupStorageManagerImpl$41$1 extends CloudBusCallBack {
    final CdpBackupStorageManagerImpl$41 this$1;
    private final CdpTaskVO val$taskVO;
    private final ReturnValueCompletion val$completion;
    /**
     * This is the state the task had before the enabling task set it to Enabled; it is written
     * back when a failed reply is handled.
     */
    private final CdpTaskState val$oldState;
    /**
     * This is the event payload shared with the enabling task; the reply error is added to it as
     * the reason before it is fired.
     */
    private final CdpTaskCanonicalEvents.CdpTaskData val$data;
    private final SyncTaskChain val$chain;

    CdpBackupStorageManagerImpl$41$1(CdpBackupStorageManagerImpl$41 task, AsyncBackup backup,
            AsyncBackup[] backups, CdpTaskVO taskVO, ReturnValueCompletion completion, CdpTaskState oldState,
            CdpTaskCanonicalEvents.CdpTaskData data, SyncTaskChain chain) {
        super(backup, backups);
        this$1 = task;
        val$taskVO = taskVO;
        val$completion = completion;
        val$oldState = oldState;
        val$data = data;
        val$chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new CdpBackupStorageManagerImpl$41$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(CdpBackupStorageManagerImpl$41$1 self, MessageReply reply) {
        // The row is reloaded so that a deletion or status change made while the message was in
        // flight is seen here.
        CdpTaskVO taskVOInDb = self.this$1.this$0.dbf.reload(self.val$taskVO);
        if (taskVOInDb == null) {
            self.val$completion.fail(Platform.operr("task[uuid:%s] have been deleted",
                    self.val$taskVO.getUuid()));
        } else if (!reply.isSuccess() && taskVOInDb.getStatus() == CdpTaskStatus.DataMerging) {
            self.val$completion.fail(reply.getError());
        } else if (!reply.isSuccess()) {
            // Restores the pre-enable state and marks the task Failed, then fires /cdptask/failed
            // with the reply error as the reason, before failing the completion.
            taskVOInDb.setState(self.val$oldState);
            taskVOInDb.setStatus(CdpTaskStatus.Failed);
            self.this$1.this$0.dbf.update(taskVOInDb);
            self.val$data.setReason(reply.getError());
            self.this$1.this$0.evtf.fire("/cdptask/failed", self.val$data);
            self.val$completion.fail(reply.getError());
        } else {
            // On success, the last latency is reset to 0 and Running is stored; the inventory
            // comes from the refreshed row, so the caller sees the stored values.
            taskVOInDb.setStatus(CdpTaskStatus.Running);
            taskVOInDb.setLastLatency(0L);
            self.val$completion.success((CdpTaskInventory) self.this$1.this$0.dbf.updateAndRefresh(taskVOInDb)
                    .toInventory());
            // Ping tracking starts only after the completion has been told of success.
            self.this$1.this$0.cdpTaskPingTracker.track(self.val$taskVO.getUuid());
        }
        // This line is reached after every branch, including the deleted case.
        self.val$chain.next();
    }
}
