/*
 * Completion for the snapshot step of a root-volume flow. When the hypervisor reports a snapshot,
 * the snapshot's install path is parsed as an integer ID. That ID is stored on the new LUN and on
 * every BlockScsiLunVO row sharing the source volume UUID, and the LUN is put back into the flow
 * data before the flow continues. Both success and fail first run the thread-context advice, then
 * pass through the async-backup and single-call around advice before reaching the bodies that
 * touch the LUN and the trigger.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.TakeSnapshotOnHypervisorReply;

class BlockPrimaryStorageBase$6$1 extends ReturnValueCompletion<TakeSnapshotOnHypervisorReply> {
    final BlockPrimaryStorageBase$6 this$1;
    /**
     * Source LUN; only its volume UUID is used, as the key of the database update.
     */
    private final BlockScsiLunVO val$blockScsiLunVO;
    private final Map val$data;
    /**
     * LUN taken from the flow data by the enclosing flow; it receives the snapshot ID and is
     * written back into the data map.
     */
    private final BlockScsiLunVO val$newLun;
    private final FlowTrigger val$trigger;

    /**
     * The first BlockScsiLunVO argument becomes val$newLun and the second becomes
     * val$blockScsiLunVO, matching the order in which the enclosing run method passes the new LUN
     * and the source LUN.
     */
    BlockPrimaryStorageBase$6$1(BlockPrimaryStorageBase$6 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, BlockScsiLunVO blockScsiLunVO, BlockScsiLunVO blockScsiLunVO2, Map data, FlowTrigger flowTrigger) {
        this.this$1 = outer;
        this.val$newLun = blockScsiLunVO;
        this.val$blockScsiLunVO = blockScsiLunVO2;
        this.val$data = data;
        this.val$trigger = flowTrigger;
        super(asyncBackup, asyncBackupArr);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(TakeSnapshotOnHypervisorReply takeSnapshotOnHypervisorReply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect asyncBackupAspect = AsyncBackupAspect.aspectOf();
        // The closure state holds this at index 0 and the hypervisor reply at index 1.
        asyncBackupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new BlockPrimaryStorageBase$6$1$AjcClosure3(new Object[]{this, takeSnapshotOnHypervisorReply}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect asyncBackupAspect = AsyncBackupAspect.aspectOf();
        asyncBackupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new BlockPrimaryStorageBase$6$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(BlockPrimaryStorageBase$6$1 ajc$this, TakeSnapshotOnHypervisorReply takeSnapshotOnHypervisorReply) {
        // Integer.valueOf parses the install path as a decimal integer, so a path of "42" gives ID
        // 42; a non-numeric path throws NumberFormatException here, before any row is updated.
        ajc$this.val$newLun.setLunInitSnapshotID(Integer.valueOf(takeSnapshotOnHypervisorReply.getSnapshotInstallPath()));
        // The update matches on volume UUID, so every LUN row of that volume gets the new snapshot
        // ID, not only the row of the new LUN.
        SQL.New(BlockScsiLunVO.class).eq(BlockScsiLunVO_.volumeUuid, ajc$this.val$blockScsiLunVO.getVolumeUuid()).set(BlockScsiLunVO_.lunInitSnapshotID, ajc$this.val$newLun.getLunInitSnapshotID()).update();
        ajc$this.val$data.put(BlockPrimaryStorageConstants.Params.BlockScsiLun, ajc$this.val$newLun);
        // Continuing only after the update and the map write means later steps see the ID both in
        // the database and in the data map.
        ajc$this.val$trigger.next();
    }

    static final void success_aroundBody2(BlockPrimaryStorageBase$6$1 ajc$this, TakeSnapshotOnHypervisorReply takeSnapshotOnHypervisorReply) {
        CompletionSingleCallAspect completionSingleCallAspect = CompletionSingleCallAspect.aspectOf();
        // Hands this and the reply, wrapped in a closure object, to the single-call around advice.
        completionSingleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new BlockPrimaryStorageBase$6$1$AjcClosure1(new Object[]{ajc$this, takeSnapshotOnHypervisorReply}));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageBase$6$1 ajc$this, ErrorCode errorCode) {
        // A failed snapshot fails the flow with the hypervisor's error; nothing is written to the
        // LUN, the data map or the database.
        ajc$this.val$trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(BlockPrimaryStorageBase$6$1 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect completionSingleCallAspect = CompletionSingleCallAspect.aspectOf();
        completionSingleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new BlockPrimaryStorageBase$6$1$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }
}
