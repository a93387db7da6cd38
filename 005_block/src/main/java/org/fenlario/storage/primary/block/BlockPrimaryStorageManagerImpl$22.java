/*
 * Checks an initiator name produced by an asynchronous call before handing it to the caller's
 * completion. On success it looks for any BlockPrimaryStorageHostRefVO row with the same
 * initiatorName but a different hostUuid. If such a row exists, the caller's completion fails with
 * an operation error naming the initiator and the host. Otherwise the completion succeeds with the
 * name unchanged. Failures pass straight through. Callbacks go through SetThreadContextAspect
 * before advice, AsyncBackupAspect around advice and CompletionSingleCallAspect around advice
 * before reaching the bodies.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.PrimaryStorageHostRefVO_;

class BlockPrimaryStorageManagerImpl$22 extends ReturnValueCompletion<String> {
     final BlockPrimaryStorageManagerImpl this$0;
     /**
      * The host reference whose hostUuid is excluded from the occupancy query and named in the
      * error message.
      */
     private final BlockPrimaryStorageHostRefVO val$hostRefVO;
     /**
      * The caller's completion, which receives exactly one success or fail on each path through
      * the bodies.
      */
     private final ReturnValueCompletion val$completion;

     BlockPrimaryStorageManagerImpl$22(BlockPrimaryStorageManagerImpl blockPrimaryStorageManagerImpl, AsyncBackup backup, AsyncBackup[] backups, BlockPrimaryStorageHostRefVO blockPrimaryStorageHostRefVO, ReturnValueCompletion returnValueCompletion) {
        this.this$0 = blockPrimaryStorageManagerImpl;
        this.val$hostRefVO = blockPrimaryStorageHostRefVO;
        this.val$completion = returnValueCompletion;
        super(backup, backups);
        // HasThreadContextAspect after advice runs on each new instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(String returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new BlockPrimaryStorageManagerImpl$22$AjcClosure3(new Object[]{this, returnValue}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new BlockPrimaryStorageManagerImpl$22$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(BlockPrimaryStorageManagerImpl$22 completion, String returnValue) {
        // Example: host H1 gets name N. A row for host H2 that already holds N makes this true and
        // the call fails. A row for H1 itself is excluded by notEq, so re-checking a host's own
        // initiator succeeds, and so does a name no row holds.
        Boolean initiatorOccupiedByOtherHost = Q.New(BlockPrimaryStorageHostRefVO.class).eq(BlockPrimaryStorageHostRefVO_.initiatorName, returnValue).notEq(PrimaryStorageHostRefVO_.hostUuid, completion.val$hostRefVO.getHostUuid()).isExists();
        if (initiatorOccupiedByOtherHost) {
            completion.val$completion.fail(Platform.operr("initiatorName %s is occupied by other host, please regenerate initiator of host %s", returnValue, completion.val$hostRefVO.getHostUuid()));
            // The return keeps success from also being called after the failure.
            return;
        }
        completion.val$completion.success(returnValue);
    }

    static final void success_aroundBody2(BlockPrimaryStorageManagerImpl$22 completion, String returnValue) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new BlockPrimaryStorageManagerImpl$22$AjcClosure1(new Object[]{completion, returnValue}));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageManagerImpl$22 completion, ErrorCode errorCode) {
        // Errors reach the caller unchanged, with no occupancy check.
        completion.val$completion.fail(errorCode);
    }

    static final void fail_aroundBody6(BlockPrimaryStorageManagerImpl$22 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new BlockPrimaryStorageManagerImpl$22$AjcClosure5(new Object[]{completion, errorCode}));
    }
}
