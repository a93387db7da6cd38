/*
 * Flow done handler that reports the heartbeat LUN record as a flow's result. Its heartbeatLunVO
 * field is also written by the completion in BlockPrimaryStorageFactory$40$1. When handle runs,
 * the record holds whatever wwn, type and id that completion copied in. handle sets thread context
 * and runs its body through the async backup around advice.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class BlockPrimaryStorageFactory$40 extends FlowDoneHandler {
    final BlockPrimaryStorageFactory factory;
    /**
     * Not private, so the creation completion can update this same record before handle reports
     * it.
     */
    final BlockScsiLunVO heartbeatLunVO;
    /**
     * Caller's completion that receives the heartbeat record when the flow succeeds.
     */
    private final ReturnValueCompletion completion;

    BlockPrimaryStorageFactory$40(BlockPrimaryStorageFactory blockPrimaryStorageFactory, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, ReturnValueCompletion returnValueCompletion, BlockScsiLunVO blockScsiLunVO) {
        this.factory = blockPrimaryStorageFactory;
        this.completion = returnValueCompletion;
        this.heartbeatLunVO = blockScsiLunVO;
        super(asyncBackup, asyncBackupArr);
        // Registers the handler with the thread context aspect's after advice once its fields are
        // set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs in handle_aroundBody0, wrapped by the async backup aspect
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new BlockPrimaryStorageFactory$40$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(BlockPrimaryStorageFactory$40 self, Map data) {
        // Reports success even if creation returned LUN_HAS_BEEN_CREATED, in which case the record
        // holds only the values it had before.
        self.completion.success(self.heartbeatLunVO);
    }
}
