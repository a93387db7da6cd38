/*
 * First callback in the chain. It receives the LUN the backend created, copies its id, size, type
 * and WWN into the pending record, and asks the backend to map the LUN for
 * blockPrimaryStorageHostRefVO. The mapping callback $30$1$1 gets every field it needs, including
 * the trigger, so each later step can advance or fail the same flow. The public callbacks pass
 * through thread-context before advice and AsyncBackupAspect's around advice; their closures then
 * reach the CompletionSingleCallAspect layer and finally the plain bodies.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.snapshot.CreateTemplateFromVolumeSnapshotExtensionPoint;

class BlockPrimaryStorageFactory$30$1 extends ReturnValueCompletion<BlockScsiLunVO> {
    final BlockPrimaryStorageFactory$30 outer;
    /**
     * Record shared with the next callbacks; each step adds fields to this same object rather than
     * replacing it.
     */
    private final BlockScsiLunVO newBlockScsiLunVO;
    private final BlockPrimaryStorageDeviceBackend bkd;
    /**
     * Host reference passed to createLunMap for mapping the new LUN.
     */
    private final BlockPrimaryStorageHostRefVO blockPrimaryStorageHostRefVO;
    private final FlowTrigger trigger;
    /**
     * Kept only so the map callback can read the template image for the cache row.
     */
    private final CreateTemplateFromVolumeSnapshotExtensionPoint.ParamIn paramIn;
    private final PrimaryStorageVO ps;
    private final String finalHostUuid;

    BlockPrimaryStorageFactory$30$1(BlockPrimaryStorageFactory$30 outer, AsyncBackup backup, AsyncBackup[] backups,
            BlockScsiLunVO newBlockScsiLunVO, BlockPrimaryStorageDeviceBackend bkd,
            BlockPrimaryStorageHostRefVO blockPrimaryStorageHostRefVO, FlowTrigger trigger,
            CreateTemplateFromVolumeSnapshotExtensionPoint.ParamIn paramIn, PrimaryStorageVO ps,
            String finalHostUuid) {
        super(backup, backups);
        this.outer = outer;
        this.newBlockScsiLunVO = newBlockScsiLunVO;
        this.bkd = bkd;
        this.blockPrimaryStorageHostRefVO = blockPrimaryStorageHostRefVO;
        this.trigger = trigger;
        this.paramIn = paramIn;
        this.ps = ps;
        this.finalHostUuid = finalHostUuid;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(BlockScsiLunVO lunVO) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        // Closure arguments: this callback in slot 0 and the created LUN in slot 1.
        os[0] = this;
        os[1] = lunVO;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new BlockPrimaryStorageFactory$30$1$AjcClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new BlockPrimaryStorageFactory$30$1$AjcClosure7(os));
    }

    static final void success_aroundBody0(BlockPrimaryStorageFactory$30$1 self, BlockScsiLunVO lunVO) {
        // The creation results must be copied first, because createLunMap receives this record,
        // not lunVO.
        self.newBlockScsiLunVO.setId(lunVO.getId());
        self.newBlockScsiLunVO.setSize(lunVO.getSize());
        self.newBlockScsiLunVO.setLunType(lunVO.getLunType());
        self.newBlockScsiLunVO.setId(lunVO.getId());
        self.newBlockScsiLunVO.setWwn(lunVO.getWwn());

        // The mapping callback gets the trigger both as its AsyncBackup and as the flow it drives,
        // plus an empty backup array.
        self.bkd.createLunMap(self.newBlockScsiLunVO, self.blockPrimaryStorageHostRefVO,
                new BlockPrimaryStorageFactory$30$1$1(self, self.trigger, new AsyncBackup[0],
                self.newBlockScsiLunVO, self.paramIn, self.ps, self.finalHostUuid,
                self.bkd, self.trigger));
    }

    // Runs the success body through the single-call guard.
    static final void success_aroundBody2(BlockPrimaryStorageFactory$30$1 self, BlockScsiLunVO vo) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = vo;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new BlockPrimaryStorageFactory$30$1$AjcClosure1(os));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageFactory$30$1 self, ErrorCode errorCode) {
        // A creation failure ends the flow with the backend's error, and no mapping is attempted.
        self.trigger.fail(errorCode);
    }

    // Runs the fail body through the single-call guard.
    static final void fail_aroundBody6(BlockPrimaryStorageFactory$30$1 self, ErrorCode code) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new BlockPrimaryStorageFactory$30$1$AjcClosure5(os));
    }
}
