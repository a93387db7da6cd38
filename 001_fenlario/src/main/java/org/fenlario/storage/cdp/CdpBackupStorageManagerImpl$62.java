/*
 * Answers a pending GetCdpTaskStorageUsageMsg once the storage usage of a CDP task has been
 * measured. The manager builds this completion with the message, the reply to fill, the task's
 * recorded used and max capacity, the backup storage uuid and the task's prior status. success and
 * fail first set the thread context, then pass through AsyncBackupAspect, and then through
 * CompletionSingleCallAspect in success_aroundBody2 and fail_aroundBody6, before the body methods
 * fill the reply and send it over the manager's bus. On success a changed usage is written to the
 * task row, and a task whose usage exceeds its limit is sent a DisableCdpTaskMsg.
 */
package org.fenlario.storage.cdp;

import java.util.Objects;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.CdpTaskCanonicalEvents;
import org.fenlario.header.storage.cdp.CdpTaskStatus;
import org.fenlario.header.storage.cdp.CdpTaskVO;
import org.fenlario.header.storage.cdp.CdpTaskVO_;
import org.fenlario.header.storage.cdp.DisableCdpTaskMsg;
import org.fenlario.header.storage.cdp.GetCdpTaskStorageUsageMsg;
import org.fenlario.header.storage.cdp.GetCdpTaskStorageUsageReply;

class CdpBackupStorageManagerImpl$62 extends ReturnValueCompletion<CdpStorageStatus> {
    CdpBackupStorageManagerImpl$62(CdpBackupStorageManagerImpl manager, AsyncBackup backup,
                                   AsyncBackup[] backups, GetCdpTaskStorageUsageMsg msg,
                                   GetCdpTaskStorageUsageReply reply,
                                   Long usedCapacity, Long maxCapacity, String cdpBsUuid,
                                   CdpTaskStatus oldStatus) {
        super(backup, backups);
        this.manager = manager;
        this.msg = msg;
        this.reply = reply;
        this.usedCapacity = usedCapacity;
        this.maxCapacity = maxCapacity;
        this.backupStorageUuid = cdpBsUuid;
        this.oldStatus = oldStatus;
        // HasThreadContextAspect's after-construction advice runs only after every field is
        // assigned, so the advice sees a fully built completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Package-visible link to the manager, whose bus sends the reply and the disable message.
     */
    final CdpBackupStorageManagerImpl manager;
    private final GetCdpTaskStorageUsageMsg msg;
    private final GetCdpTaskStorageUsageReply reply;
    /**
     * Used capacity recorded for the task before this query; compared with the reported usage to
     * decide whether the row needs updating.
     */
    private final Long usedCapacity;
    /**
     * Configured limit; a value of zero or less disables the over-limit check, which requires it
     * to be positive.
     */
    private final Long maxCapacity;
    private final String backupStorageUuid;
    /**
     * Task status before the query, handed on unchanged to the disable callback.
     */
    private final CdpTaskStatus oldStatus;

    // runs the body through the thread context and async backup advice
    @Override
    public void success(CdpStorageStatus returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new CdpBackupStorageManagerImpl$62$AjcClosure3(args));
    }

    /**
     * Same advice path as success but with the fail pointcuts; AjcClosure7 carries this completion
     * and the error code.
     */
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new CdpBackupStorageManagerImpl$62$AjcClosure7(args));
    }

    /**
     * Success body. Example: usedCapacity 100, reported 150, maxCapacity 120, so the row is set to
     * 150 and, since 150 > 120, a DisableCdpTaskMsg is sent; the reply with usage 150 still goes
     * out.
     */
    static final void success_aroundBody0(CdpBackupStorageManagerImpl$62 self, CdpStorageStatus returnValue) {
        // Holds only the task uuid here and is passed to the disable callback.
        CdpTaskCanonicalEvents.CdpTaskData data = new CdpTaskCanonicalEvents.CdpTaskData();
        data.setCdpTaskUuid(self.msg.getUuid());

        Long actualCap = returnValue.getStorageUsage();
        // A null usage is still copied into the reply but skips both the row update and the limit
        // check.
        self.reply.setStorageUsage(actualCap);
        self.reply.setCdpStatus(returnValue.getCdpStatus());

        // update used size
        if (actualCap != null &&
                !Objects.equals(self.usedCapacity, actualCap)) {
            // The values are boxed Longs, so Objects.equals compares values. The limit is checked
            // only when the usage changed, so unchanged usage never triggers a disable here.
            SQL.New(CdpTaskVO.class).eq(CdpTaskVO_.uuid, self.msg.getUuid())
                    .set(CdpTaskVO_.usedCapacity, actualCap).update();

            // check max capacity
            if (self.maxCapacity > 0 && actualCap > self.maxCapacity) {
                CdpBackupStorageManagerImpl.logger.warn(String.format("CDP task has storage usage %d that exceeded max setting %d, disabling ...",
                        actualCap, self.maxCapacity));
                DisableCdpTaskMsg dmsg = new DisableCdpTaskMsg();
                dmsg.setUuid(self.msg.getUuid());
                // Addresses the disable message to the storage.cdp service keyed by the backup
                // storage uuid.
                self.manager.bus.makeTargetServiceIdByResourceUuid(dmsg, "storage.cdp", self.backupStorageUuid);
                // The disable callback gets no backup, an empty backup array, and the query
                // message, old status, measured usage, limit, data and disable message.
                self.manager.bus.send(dmsg, new CdpBackupStorageManagerImpl$62$1(self, null, new AsyncBackup[0],
                        self.msg, self.oldStatus, actualCap, self.maxCapacity, data, dmsg));
            }
        }

        // Runs once the disable is sent, without waiting for its result, so the usage reply never
        // depends on how the disable ends.
        self.manager.bus.reply(self.msg, self.reply);
    }

    /**
     * Wraps the success body in CompletionSingleCallAspect, using AjcClosure1, which holds this
     * completion and the return value.
     */
    static final void success_aroundBody2(CdpBackupStorageManagerImpl$62 self, CdpStorageStatus returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new CdpBackupStorageManagerImpl$62$AjcClosure1(args));
    }

    /**
     * Failure body: the reply carries only the error code, with no usage or status set.
     */
    static final void fail_aroundBody4(CdpBackupStorageManagerImpl$62 self, ErrorCode errorCode) {
        self.reply.setError(errorCode);
        self.manager.bus.reply(self.msg, self.reply);
    }

    /**
     * Wraps the failure body in CompletionSingleCallAspect, using AjcClosure5, which holds this
     * completion and the error code.
     */
    static final void fail_aroundBody6(CdpBackupStorageManagerImpl$62 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new CdpBackupStorageManagerImpl$62$AjcClosure5(args));
    }
}
