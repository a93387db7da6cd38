/*
 * Receives the result of deleting an ISO from primary storage on a host while the download step
 * rolls back. Calls pass through the same layers as the download completion: a thread-context
 * before advice, then an AsyncBackupAspect around advice using AjcClosure3 or AjcClosure7. After
 * that comes a CompletionSingleCallAspect around advice using AjcClosure1 or AjcClosure5, and
 * finally the plain body. Both results end in trigger.rollback(), so a failed delete only produces
 * a warning and never halts the rollback chain.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageReply;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg;

class MiniStorageBase$21$2 extends ReturnValueCompletion<DeleteIsoFromPrimaryStorageReply> {
    private final DownloadIsoToPrimaryStorageMsg msg;
    private final String hostUuid;
    /**
     * Rollback handle; the success body and the failure body each call rollback() on it once.
     */
    private final FlowRollback trigger;
    final MiniStorageBase$21 flow;
    
    MiniStorageBase$21$2(MiniStorageBase$21 flow, AsyncBackup backup, AsyncBackup[] backups, DownloadIsoToPrimaryStorageMsg msg, 
                    String hostUuid, FlowRollback trigger)  {
        super(backup,backups);
        this.flow = flow;
        this.msg = msg;
        this.hostUuid = hostUuid;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void success( DeleteIsoFromPrimaryStorageReply returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new MiniStorageBase$21$2$AjcClosure3(new Object[] {this,returnValue}));
    }
    @Override
    public void fail( ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new MiniStorageBase$21$2$AjcClosure7(new Object[] {this,errorCode}));
    }
    
    
    
    /**
     * The delete reply carries nothing this body uses; the ISO uuid comes from the original
     * download message, and the log also names the host.
     */
    static final  void success_aroundBody0(MiniStorageBase$21$2 self,  DeleteIsoFromPrimaryStorageReply returnValue) {
        MiniStorageBase.logger.debug(String.format("delete iso[%s] on host[%s] success",  self.msg.getIsoSpec().getInventory().getUuid(), self.hostUuid));
        self.trigger.rollback();
    }
    
    /**
     * Middle success layer reached from AjcClosure3; it wraps success_aroundBody0 in the
     * CompletionSingleCallAspect around advice through AjcClosure1.
     */
    static final  void success_aroundBody2(MiniStorageBase$21$2 self,  DeleteIsoFromPrimaryStorageReply returnValue) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new MiniStorageBase$21$2$AjcClosure1(new Object[] {self,returnValue}));
    }
    
    /**
     * Failure still calls rollback(), so the remaining rollback steps run even when the ISO stays
     * on the host; the ErrorCode itself is not logged.
     */
    static final  void fail_aroundBody4(MiniStorageBase$21$2 self,  ErrorCode errorCode) {
        // just warn
        MiniStorageBase.logger.warn(String.format("delete iso[%s] on host[%s] failed",  self.msg.getIsoSpec().getInventory().getUuid(), self.hostUuid));
        self.trigger.rollback();
    }
    
    /**
     * Middle failure layer reached from AjcClosure7; it wraps fail_aroundBody4 in the
     * CompletionSingleCallAspect around advice through AjcClosure5.
     */
    static final  void fail_aroundBody6(MiniStorageBase$21$2 self,  ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new MiniStorageBase$21$2$AjcClosure5(new Object[] {self,errorCode}));
    }
}
