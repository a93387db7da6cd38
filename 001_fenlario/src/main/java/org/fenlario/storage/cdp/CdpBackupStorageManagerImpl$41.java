/*
 * Runs, as a chain task keyed by cdp-task-<uuid>, the step that turns CDP on for one task. It
 * reloads the task, marks it Enabled and Starting, and sends EnableCdpTaskOnBackupStorageMsg to
 * the storage.cdp service chosen by the backup storage uuid. run sets thread context and goes
 * through the async-backup around advice, run_aroundBody2 adds the log-safe advice, and
 * run_aroundBody0 does the work. Once the message is sent, the completion and chain.next() are
 * left to the reply callback CdpBackupStorageManagerImpl$41$1. That callback also receives the
 * state read before the change, so it can restore that state on failure.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.cdp.CdpTaskCanonicalEvents;
import org.fenlario.header.storage.cdp.CdpTaskInventory;
import org.fenlario.header.storage.cdp.CdpTaskState;
import org.fenlario.header.storage.cdp.CdpTaskStatus;
import org.fenlario.header.storage.cdp.CdpTaskVO;
import org.fenlario.header.storage.cdp.EnableCdpTaskOnBackupStorageMsg;

class CdpBackupStorageManagerImpl$41 extends ChainTask {
    final CdpBackupStorageManagerImpl this$0;
    private final CdpTaskVO val$taskVO;
    private final ReturnValueCompletion val$completion;
    private final String val$taskUuid;
    /**
     * When true, a task already in the Disabled state is reported as a success without being
     * enabled.
     */
    private final boolean val$ignoreDisabled;
    /**
     * This is the event payload passed on to the reply callback, which adds the reason on failure
     * before firing it.
     */
    private final CdpTaskCanonicalEvents.CdpTaskData val$data;
    private final String val$vmUuid;

    CdpBackupStorageManagerImpl$41(CdpBackupStorageManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups,
            CdpTaskVO taskVO, ReturnValueCompletion completion, String taskUuid, boolean ignoreDisabled,
            CdpTaskCanonicalEvents.CdpTaskData data, String vmUuid) {
        super(backup, backups);
        this$0 = impl;
        val$taskVO = taskVO;
        val$completion = completion;
        val$taskUuid = taskUuid;
        val$ignoreDisabled = ignoreDisabled;
        val$data = data;
        val$vmUuid = vmUuid;
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            // The finally block makes the mask-words advice run even when the thread-context
            // advice throws.
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        // Uses the same key format as the stop task in CdpBackupStorageManagerImpl$4; for example,
        // uuid abc gives cdp-task-abc.
        return String.format("cdp-task-%s", val$taskVO.getUuid());
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new CdpBackupStorageManagerImpl$41$AjcClosure3(args));
    }

    @Override
    public String getName() {
        return String.format("starting CDP for VM %s", val$vmUuid);
    }

    static final void run_aroundBody0(CdpBackupStorageManagerImpl$41 self, SyncTaskChain chain) {
        // The row is reloaded because the task may have been deleted or disabled after this task
        // was queued.
        CdpTaskVO taskVOInDb = self.this$0.dbf.reload(self.val$taskVO);
        if (taskVOInDb == null) {
            // For a deleted task, the completion fails and the chain is released right here,
            // because no message is sent and so no callback follows.
            self.val$completion.fail(Platform.operr("task[uuid:%s] have been deleted",
                    self.val$taskUuid));
            chain.next();
            return;
        }
        // The state is read before any change so the reply callback can write it back on failure.
        CdpTaskState oldState = taskVOInDb.getState();
        // a disabled task is left as it is when asked to ignore disabled ones
        if (oldState == CdpTaskState.Disabled && self.val$ignoreDisabled) {
            // The success reports the inventory of the VO held by this task, not that of the
            // reloaded row.
            self.val$completion.success((CdpTaskInventory) self.val$taskVO.toInventory());
            chain.next();
            return;
        }
        self.val$data.setCdpTaskUuid(self.val$taskVO.getUuid());
        // The changes go onto the VO passed in, not the reloaded copy, and are saved before the
        // message is sent, so the row shows Starting while the backup storage works.
        self.val$taskVO.setState(CdpTaskState.Enabled);
        self.val$taskVO.setStatus(CdpTaskStatus.Starting);
        self.this$0.dbf.update(self.val$taskVO);
        EnableCdpTaskOnBackupStorageMsg emsg = new EnableCdpTaskOnBackupStorageMsg();
        emsg.setTaskUuid(self.val$taskVO.getUuid());
        emsg.setBackupStorageUuid(self.val$taskVO.getBackupStorageUuid());
        emsg.setVmInstanceUuid(self.val$vmUuid);
        // The target service is set from the backup storage uuid before send, so the message
        // carries its destination.
        self.this$0.bus.makeTargetServiceIdByResourceUuid(emsg, "storage.cdp", emsg.getBackupStorageUuid());
        // chain.next() is not called here; the callback calls it after handling the reply, so the
        // chain advances only once the reply arrives.
        self.this$0.bus.send(emsg,
                new CdpBackupStorageManagerImpl$41$1(self, chain, new AsyncBackup[]{emsg}, self.val$taskVO,
                self.val$completion, oldState, self.val$data, chain));
    }

    // wraps the task body with the log-safe aspect
    static final void run_aroundBody2(CdpBackupStorageManagerImpl$41 self, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self,
                new CdpBackupStorageManagerImpl$41$AjcClosure1(args));
    }
}
