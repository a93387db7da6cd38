/*
 * Receives the result of downloading an ISO to primary storage on one host and turns it into a
 * flow decision. success and fail each run a thread-context before advice first, then give a
 * closure to an AsyncBackupAspect around advice. That closure calls the middle method
 * (success_aroundBody2 or fail_aroundBody6), which wraps a second closure in a
 * CompletionSingleCallAspect around advice before the plain body runs. On success the body copies
 * the install path into the reply it was given and calls trigger.next(). On failure it stores the
 * error in that reply and calls trigger.fail.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageReply;

class MiniStorageBase$21$1 extends ReturnValueCompletion<DownloadIsoToPrimaryStorageReply> {
    private final DownloadIsoToPrimaryStorageMsg msg;
    private final String hostUuid;
    /**
     * Reply passed in by the flow step; the bodies write into this object, not into the reply the
     * backend hands to success.
     */
    private final DownloadIsoToPrimaryStorageReply reply;
    /**
     * Flow handle for this step; the success body calls next() on it and the failure body calls
     * fail().
     */
    private final FlowTrigger trigger;
    final MiniStorageBase$21 flow;
    
    MiniStorageBase$21$1(MiniStorageBase$21 flow, AsyncBackup backup, AsyncBackup[] backups, DownloadIsoToPrimaryStorageMsg msg, 
                    String hostUuid, DownloadIsoToPrimaryStorageReply reply, FlowTrigger trigger)  {
        super(backup,backups);
        this.flow = flow;
        this.msg = msg;
        this.hostUuid = hostUuid;
        this.reply = reply;
        this.trigger = trigger;
        // Called last in the constructor, after every field is assigned, with the finished object
        // as its only argument.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void success( DownloadIsoToPrimaryStorageReply reply) {
        // The before advice runs ahead of the around advice, so it has already run when the body
        // executes.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new MiniStorageBase$21$1$AjcClosure3(new Object[] {this,reply}));
    }
    @Override
    public void fail( ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new MiniStorageBase$21$1$AjcClosure7(new Object[] {this,errorCode}));
    }
    
    
    
    /**
     * Innermost success body: it logs the ISO uuid, host and primary storage uuid, then advances
     * the flow. The parameter reply shadows the field, so self.reply is the flow's reply and reply
     * is the backend's result.
     */
    static final  void success_aroundBody0(MiniStorageBase$21$1 self,  DownloadIsoToPrimaryStorageReply reply) {
        MiniStorageBase.logger.debug(String.format("successfully download iso[uuid: %s] on host[uuid: %s]" +
                        " for ps[%s]",  self.msg.getIsoSpec().getInventory().getUuid(), self.hostUuid,  self.msg.getPrimaryStorageUuid()));
        // Only the install path is copied across; the backend reply itself is not kept.
        self.reply.setInstallPath(reply.getInstallPath());
        self.trigger.next();
    }
    
    /**
     * Middle success layer reached from AjcClosure3; it wraps the body call in the
     * CompletionSingleCallAspect around advice.
     */
    static final  void success_aroundBody2(MiniStorageBase$21$1 self,  DownloadIsoToPrimaryStorageReply reply) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new MiniStorageBase$21$1$AjcClosure1(new Object[] {self,reply}));
    }
    
    /**
     * The error is written to the flow's reply before the trigger fails, so whichever handler
     * sends that reply finds the error already set.
     */
    static final  void fail_aroundBody4(MiniStorageBase$21$1 self,  ErrorCode errorCode) {
        self.reply.setError( errorCode);
        self.trigger.fail( errorCode);
    }
    
    /**
     * Middle failure layer reached from AjcClosure7; it wraps fail_aroundBody4 in the
     * CompletionSingleCallAspect around advice through AjcClosure5.
     */
    static final  void fail_aroundBody6(MiniStorageBase$21$1 self,  ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new MiniStorageBase$21$1$AjcClosure5(new Object[] {self,errorCode}));
    }
}
