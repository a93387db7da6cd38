/*
 * Completion callback that answers a CleanupAllVmMetadataOnPrimaryStorageMsg on the outer
 * storage's message bus. Both outcomes first run a SetThreadContextAspect before advice. They then
 * pass through an AsyncBackupAspect around advice that reaches an aroundBody2 or aroundBody6
 * method, which wraps the innermost body in a CompletionSingleCallAspect around advice. Success
 * forwards the returned reply, while failure fills in the reply held since construction.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CleanupAllVmMetadataOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CleanupAllVmMetadataOnPrimaryStorageReply;

class SharedBlockGroupPrimaryStorageBase$70 extends ReturnValueCompletion<CleanupAllVmMetadataOnPrimaryStorageReply> {
    /**
     * Outer storage object; its bus field sends every reply.
     */
    final SharedBlockGroupPrimaryStorageBase storage;
    private final CleanupAllVmMetadataOnPrimaryStorageMsg msg;
    /**
     * Touched only on the failure path; success replies with the value passed to success instead.
     */
    private final CleanupAllVmMetadataOnPrimaryStorageReply reply;

    SharedBlockGroupPrimaryStorageBase$70(SharedBlockGroupPrimaryStorageBase sharedBlockGroupPrimaryStorageBase, AsyncBackup backup, AsyncBackup[] backups, CleanupAllVmMetadataOnPrimaryStorageMsg cleanupAllVmMetadataOnPrimaryStorageMsg, CleanupAllVmMetadataOnPrimaryStorageReply cleanupAllVmMetadataOnPrimaryStorageReply) {
        this.storage = sharedBlockGroupPrimaryStorageBase;
        this.msg = cleanupAllVmMetadataOnPrimaryStorageMsg;
        this.reply = cleanupAllVmMetadataOnPrimaryStorageReply;
        super(backup, backups);
        // Runs the HasThreadContextAspect after advice once the fields and superclass state are
        // set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(final CleanupAllVmMetadataOnPrimaryStorageReply returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // Closure 3 captures this and returnValue; the bus reply is sent only if this around
        // advice and the single-call advice beneath it both proceed.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockGroupPrimaryStorageBase$70$AjcClosure3(new Object[]{this, returnValue}));
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockGroupPrimaryStorageBase$70$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$70 ajc$this, CleanupAllVmMetadataOnPrimaryStorageReply returnValue) {
        // Innermost success body: forwards the received reply object unchanged, without touching
        // the stored reply field.
        ajc$this.storage.bus.reply(ajc$this.msg, returnValue);
    }

    static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$70 ajc$this, CleanupAllVmMetadataOnPrimaryStorageReply reply) {
        // Middle layer: hands closure 1 to the single-call advice, which decides whether
        // success_aroundBody0 runs.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new SharedBlockGroupPrimaryStorageBase$70$AjcClosure1(new Object[]{ajc$this, reply}));
    }

    static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$70 ajc$this, ErrorCode errorCode) {
        // Sets the error before sending, so the stored reply carries it on the bus.
        ajc$this.reply.setError(errorCode);
        ajc$this.storage.bus.reply(ajc$this.msg, ajc$this.reply);
    }

    static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$70 ajc$this, ErrorCode errorCode) {
        // Failure mirror of the middle layer, wrapping closure 5 and thus fail_aroundBody4.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new SharedBlockGroupPrimaryStorageBase$70$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }
}
