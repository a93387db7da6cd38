/*
 * Completion used inside a flow step of BlockPrimaryStorageBase$12 to receive the LUN from a
 * volume clone. On success it builds a separate BlockScsiLunVO that copies size, LUN type, id and
 * wwn from the returned one, with the new volume name and a fresh uuid. It puts that object in the
 * flow data under Params.BlockScsiLun, persists it and moves the trigger on. On failure it fails
 * the trigger. Both callbacks pass through SetThreadContextAspect, then AsyncBackupAspect, then
 * CompletionSingleCallAspect before the bodies run.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$12$1 extends ReturnValueCompletion<BlockScsiLunVO> {
    /**
     * Kept so the success body can reach the storage's database facade through
     * parent.primaryStorage.
     */
    final BlockPrimaryStorageBase$12 parent;
    private final String newVolumeName;
    private final String volumeUuid;
    private final Map data;
    /**
     * The flow step's trigger. Exactly one of next or fail is called on it, from the success or
     * the fail body.
     */
    private final FlowTrigger trigger;

    BlockPrimaryStorageBase$12$1(final BlockPrimaryStorageBase$12 parent, final AsyncBackup backup, final AsyncBackup[] backups, final String newVolumeName, final String volumeUuid, final Map data, final FlowTrigger trigger) {
        super(backup, backups);
        this.parent = parent;
        this.newVolumeName = newVolumeName;
        this.volumeUuid = volumeUuid;
        this.data = data;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(final BlockScsiLunVO returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new BlockPrimaryStorageBase$12$1$AjcClosure3(args));
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new BlockPrimaryStorageBase$12$1$AjcClosure7(args));
    }

    // actual success body, invoked through the around advice
    static final void success_aroundBody0(BlockPrimaryStorageBase$12$1 completion, BlockScsiLunVO returnValue) {
        // The returned VO is not stored itself. A new row is built that shares id and wwn with it
        // but gets its own uuid from Platform.getUuid and the new volume name.
        final BlockScsiLunVO newBlockScsiLunVO = new BlockScsiLunVO();
        newBlockScsiLunVO.setSize(returnValue.getSize());
        newBlockScsiLunVO.setLunType(returnValue.getLunType());
        newBlockScsiLunVO.setId(returnValue.getId());
        newBlockScsiLunVO.setWwn(returnValue.getWwn());
        newBlockScsiLunVO.setName(completion.newVolumeName);
        newBlockScsiLunVO.setUuid(Platform.getUuid());

        BlockPrimaryStorageBase.logger.debug(String.format("successfully clone volume:%s", completion.volumeUuid));

        // The entry goes into the shared flow data before next, so later flow steps can read the
        // new LUN. Because it is put before persist, a persist failure leaves the entry in data
        // while next is never called.
        completion.data.put(BlockPrimaryStorageConstants.Params.BlockScsiLun, newBlockScsiLunVO);
        completion.parent.primaryStorage.dbf.persist(newBlockScsiLunVO);
        // Called only after persist returns, so the following step starts with the new row already
        // saved.
        completion.trigger.next();
    }

    static final void success_aroundBody2(BlockPrimaryStorageBase$12$1 completion, BlockScsiLunVO vo) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = vo;
        // Closure 1 leads to success_aroundBody0; this call is the CompletionSingleCallAspect
        // layer that sits between AsyncBackupAspect and the body.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new BlockPrimaryStorageBase$12$1$AjcClosure1(args));
    }

    // actual fail body, invoked through the around advice
    static final void fail_aroundBody4(BlockPrimaryStorageBase$12$1 completion, ErrorCode errorCode) {
        // Passing the error to the trigger hands control to the flow's error handling. No LUN row
        // is created and nothing is added to data.
        completion.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(BlockPrimaryStorageBase$12$1 completion, ErrorCode code) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = code;
        // Closure 5 leads to fail_aroundBody4; this call is the CompletionSingleCallAspect layer
        // of the failure path.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new BlockPrimaryStorageBase$12$1$AjcClosure5(args));
    }

}
