/*
 * Answers an instantiate-volume request once a BlockScsiLunVO for the volume arrives. On success
 * the LUN's install path is copied onto the volume, the volume is set on the reply, and the reply
 * is sent for the original message. On failure the error code is set on the same reply and sent
 * instead. Each public callback first runs the thread-context before advice, then hands a closure
 * to the async-backup around advice. aroundBody2 and aroundBody6 pass further closures to the
 * single-call around advice, while aroundBody0 and aroundBody4 hold the plain bodies.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;

class BlockPrimaryStorageBase$4 extends ReturnValueCompletion<BlockScsiLunVO> {
    /**
     * Outer storage object; its bus sends the reply on both paths.
     */
    final BlockPrimaryStorageBase this$0;
    /**
     * The volume, reply and message are fixed at construction and shared by both outcomes. Success
     * changes the volume and the reply; failure changes only the reply.
     */
    private final /* synthetic */ VolumeInventory val$volume;
    private final /* synthetic */ InstantiateVolumeOnPrimaryStorageReply val$reply;
    private final /* synthetic */ InstantiateVolumeOnPrimaryStorageMsg val$msg;
    
    /**
     * backup and backups go to the ReturnValueCompletion superclass. The captured values are
     * stored before the thread-context after advice receives the new object, so that advice sees
     * every field set.
     */
    BlockPrimaryStorageBase$4(final BlockPrimaryStorageBase this$0, final AsyncBackup backup, final AsyncBackup[] backups, final VolumeInventory val$volume, final InstantiateVolumeOnPrimaryStorageReply val$reply, final InstantiateVolumeOnPrimaryStorageMsg val$msg) {
        super(backup, backups);
        this.this$0 = this$0;
        this.val$volume = val$volume;
        this.val$reply = val$reply;
        this.val$msg = val$msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    // the callbacks run their bodies through the woven thread-context, async-backup and single-call aspects
    public void success(final BlockScsiLunVO vo) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The closure carries this completion and the LUN record, so the advice can run the body
        // later with the same arguments.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new BlockPrimaryStorageBase$4$AjcClosure3(new Object[] { this, vo }));
    }
    
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new BlockPrimaryStorageBase$4$AjcClosure7(new Object[] { this, errorCode }));
    }
    
    /**
     * The install path is written onto the volume before the volume is set on the reply, so the
     * reply carries the path the LUN reports. A null vo throws here, before any reply is sent.
     */
    static final void success_aroundBody0(final BlockPrimaryStorageBase$4 completion, final BlockScsiLunVO vo) {
        completion.val$volume.setInstallPath(vo.getInstallPath());
        completion.val$reply.setVolume(completion.val$volume);
        completion.this$0.bus.reply(completion.val$msg, completion.val$reply);
    }
    
    static final void success_aroundBody2(final BlockPrimaryStorageBase$4 completion, final BlockScsiLunVO vo) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new BlockPrimaryStorageBase$4$AjcClosure1(new Object[] { completion, vo }));
    }
    
    /**
     * Only the error is set and the volume is not attached. The same message is answered as on
     * success, so the requester gets a reply on either path.
     */
    static final void fail_aroundBody4(final BlockPrimaryStorageBase$4 completion, final ErrorCode errorCode) {
        completion.val$reply.setError(errorCode);
        completion.this$0.bus.reply(completion.val$msg, completion.val$reply);
    }
    
    static final void fail_aroundBody6(final BlockPrimaryStorageBase$4 completion, final ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new BlockPrimaryStorageBase$4$AjcClosure5(new Object[] { completion, errorCode }));
    }
}
