/*
 * Receives the result of the backend's heartbeat LUN creation for the flow step that asked for it,
 * and either advances or fails that step's trigger. On success it copies the returned wwn, LUN
 * type and id into the shared heartbeat record. It then writes the same values to the database row
 * with that record's name before calling next. A LUN_HAS_BEEN_CREATED error is treated like
 * success but updates nothing, and any other error fails the trigger. The public success and fail
 * only set thread context and hand their arguments to aspect around advice, while the static
 * aroundBody methods hold the logic.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storageDevice.LunAO_;

class BlockPrimaryStorageFactory$39$1 extends ReturnValueCompletion<BlockScsiLunVO> {
    final BlockPrimaryStorageFactory$39 flow;
    /**
     * Same record object the creating flow step holds, so values set here are visible through that
     * step's reference too.
     */
    private final BlockScsiLunVO heartbeatLunVO;
    /**
     * Trigger of the creating step; each outcome handled below calls either next or fail on it,
     * never both.
     */
    private final FlowTrigger trigger;

    BlockPrimaryStorageFactory$39$1(BlockPrimaryStorageFactory$39 flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, BlockScsiLunVO blockScsiLunVO, FlowTrigger flowTrigger) {
        this.flow = flow;
        this.heartbeatLunVO = blockScsiLunVO;
        this.trigger = flowTrigger;
        super(asyncBackup, asyncBackupArr);
        // Hands the new instance to the thread context aspect's after advice; success and fail
        // later run that aspect's before advice on the same instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs in success_aroundBody0, wrapped by the async backup and single call aspects
    @Override
    public void success(BlockScsiLunVO returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // Packs this and the returned LUN into a closure for the async backup around advice
        // instead of running the body directly.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new BlockPrimaryStorageFactory$39$1$AjcClosure3(new Object[]{this, returnValue}));
    }

    // the body runs in fail_aroundBody4, wrapped by the async backup and single call aspects
    @Override
    public void fail(ErrorCode errorCode) {
        // Thread context is set before the async backup advice runs, in the same order as in
        // success.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new BlockPrimaryStorageFactory$39$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(BlockPrimaryStorageFactory$39$1 self, BlockScsiLunVO returnValue) {
        // The in-memory record is updated first, so holders of this object see the backend's wwn,
        // type and id independently of the row update below.
        self.heartbeatLunVO.setWwn(returnValue.getWwn());
        self.heartbeatLunVO.setLunType(returnValue.getLunType());
        self.heartbeatLunVO.setId(returnValue.getId());
        // The row is matched by name because the id is itself among the columns being replaced;
        // e.g. a record named hb whose backend id is 7 is found by hb and gets id 7.
        SQL.New(BlockScsiLunVO.class).eq(LunAO_.name, self.heartbeatLunVO.getName()).set(LunAO_.wwn, returnValue.getWwn()).set(BlockScsiLunVO_.id, returnValue.getId()).set(BlockScsiLunVO_.lunType, returnValue.getLunType()).update();
        // The flow advances only after the row update has returned.
        self.trigger.next();
    }

    /**
     * Second wrapping layer: runs success_aroundBody0 through the single call aspect's around
     * advice with the same arguments.
     */
    static final void success_aroundBody2(BlockPrimaryStorageFactory$39$1 self, BlockScsiLunVO returnValue) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new BlockPrimaryStorageFactory$39$1$AjcClosure1(new Object[]{self, returnValue}));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageFactory$39$1 self, ErrorCode errorCode) {
        // An already created LUN counts as success: the flow continues, but the record and row
        // keep whatever values they already had.
        if (errorCode.isError(LunErrors.LUN_HAS_BEEN_CREATED)) {
            self.trigger.next();
        } else {
            // Any other error stops the flow with the backend's own error code.
            self.trigger.fail(errorCode);
        }
    }

    /**
     * Mirrors success_aroundBody2, routing fail_aroundBody4 through the single call aspect's
     * around advice.
     */
    static final void fail_aroundBody6(BlockPrimaryStorageFactory$39$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new BlockPrimaryStorageFactory$39$1$AjcClosure5(new Object[]{self, errorCode}));
    }
}
