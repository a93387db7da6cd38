/*
 * Callback for createLunMap. When the backend reports the mapped LUN, it copies the target, id and
 * map id into the pending LUN record. It then saves a ready image cache row for the template image
 * on this primary storage. Finally it asks the host to discover the LUN, using a $30$1$1$1
 * completion that advances or fails the flow. A failure of the map step goes straight to
 * trigger.fail. Both callbacks are layered as thread-context before advice, then
 * AsyncBackupAspect's around advice, then CompletionSingleCallAspect's, then the plain body.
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
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.storage.primary.ImageCacheState;
import org.fenlario.header.storage.primary.ImageCacheVO;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.snapshot.CreateTemplateFromVolumeSnapshotExtensionPoint;

class BlockPrimaryStorageFactory$30$1$1 extends ReturnValueCompletion<BlockScsiLunVO> {
    final BlockPrimaryStorageFactory$30$1 outer;
    /**
     * LUN record built up across the callbacks: $30$1 fills it first, this class adds the map
     * result, and the record is then used for the cache row and for discovery.
     */
    private final BlockScsiLunVO newBlockScsiLunVO;
    private final CreateTemplateFromVolumeSnapshotExtensionPoint.ParamIn paramIn;
    private final PrimaryStorageVO ps;
    /**
     * Host that runs the discovery command.
     */
    private final String finalHostUuid;
    /**
     * Used here only to look up the iSCSI server for the LUN.
     */
    private final BlockPrimaryStorageDeviceBackend bkd;
    private final FlowTrigger trigger;

    BlockPrimaryStorageFactory$30$1$1(BlockPrimaryStorageFactory$30$1 outer, AsyncBackup backup,
            AsyncBackup[] backups, BlockScsiLunVO newBlockScsiLunVO,
            CreateTemplateFromVolumeSnapshotExtensionPoint.ParamIn paramIn, PrimaryStorageVO ps,
            String finalHostUuid, BlockPrimaryStorageDeviceBackend bkd, FlowTrigger trigger)
    {
        super(backup, backups);
        this.outer = outer;
        this.newBlockScsiLunVO = newBlockScsiLunVO;
        this.paramIn = paramIn;
        this.ps = ps;
        this.finalHostUuid = finalHostUuid;
        this.bkd = bkd;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success (BlockScsiLunVO lunVO)
    {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        // Slot 1 carries the mapped LUN so it reaches success_aroundBody0 through both advice
        // layers.
        os[1] = lunVO;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new BlockPrimaryStorageFactory$30$1$1$AjcClosure3(os));
    }

    @Override
    public void fail (ErrorCode errorCode)
    {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new BlockPrimaryStorageFactory$30$1$1$AjcClosure7(os));
    }

    static final void success_aroundBody0(BlockPrimaryStorageFactory$30$1$1 self, BlockScsiLunVO lunVO)
    {
        // The map results must be copied into the shared record first, because discoverLun below
        // receives this record rather than lunVO.
        self.newBlockScsiLunVO.setTarget(lunVO.getTarget());
        self.newBlockScsiLunVO.setId(lunVO.getId());
        self.newBlockScsiLunVO.setLunMapId(lunVO.getLunMapId());

        ImageCacheVO cvo = new ImageCacheVO();
        // The checksum is not computed in this step; the row records this literal in its place.
        cvo.setMd5sum("not calculated");
        cvo.setSize(self.newBlockScsiLunVO.getSize());
        cvo.setInstallUrl(self.newBlockScsiLunVO.getInstallPath());
        // paramIn.getImage() must be non-null. Its media type text must match an ImageMediaType
        // constant, or valueOf throws IllegalArgumentException.
        cvo.setImageUuid(self.paramIn.getImage().getUuid());
        cvo.setPrimaryStorageUuid(self.ps.getUuid());
        cvo.setMediaType(ImageConstant.ImageMediaType.valueOf(self.paramIn.getImage().getMediaType()));
        // The row is marked ready and saved before discovery runs, so it is already in the
        // database if discovery later fails the flow.
        cvo.setState(ImageCacheState.ready);
        cvo.setSize(self.newBlockScsiLunVO.getSize());
        // Saved through the factory's dbf, which is reached through the two enclosing callbacks.
        cvo = self.outer.outer.factory.dbf.persistAndRefresh(cvo);

        BlockPrimaryStorageKvmCommandDispatcher dispatcher = new BlockPrimaryStorageKvmCommandDispatcher();
        // The discovery result decides the flow: the nested completion calls trigger.next on
        // success and trigger.fail on error, and it also uses trigger as its AsyncBackup.
        dispatcher.discoverLun(self.finalHostUuid, self.newBlockScsiLunVO,
                self.bkd.getIscsiServer(self.newBlockScsiLunVO),
                new BlockPrimaryStorageFactory$30$1$1$1(self, self.trigger, new AsyncBackup[0], self.trigger));
    }

    // Runs the success body through the single-call guard.
    static final void success_aroundBody2(BlockPrimaryStorageFactory$30$1$1 self, BlockScsiLunVO vo)
    {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = vo;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new BlockPrimaryStorageFactory$30$1$1$AjcClosure1(os));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageFactory$30$1$1 self, ErrorCode errorCode)
    {
        // A map failure ends the flow with the backend's error; on this path no cache row has been
        // written and no discovery has started.
        self.trigger.fail(errorCode);
    }

    // Runs the fail body through the single-call guard.
    static final void fail_aroundBody6(BlockPrimaryStorageFactory$30$1$1 self, ErrorCode code)
    {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new BlockPrimaryStorageFactory$30$1$1$AjcClosure5(os));
    }
}
