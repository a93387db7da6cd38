/*
 * Completion for a LUN lookup by name: on success it copies the found LUN's id and name into
 * blockScsiLunVO and stores false under the not-found token in the flow data map, and on failure
 * it stores true. Both outcomes call next() on the trigger, so a failed lookup never fails the
 * flow and only marks the cache as missing for later steps. success and fail each set the thread
 * context, then pass a closure over this and the argument to the async-backup around advice.
 * success_aroundBody2 and fail_aroundBody6 pass their own closures to the single-call advice, and
 * success_aroundBody0 and fail_aroundBody4 do the work.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$54$1 extends ReturnValueCompletion<BlockScsiLunVO> {

    /**
     * Enclosing flow that created this completion.
     */
    final BlockPrimaryStorageBase$54 flow;

    /**
     * Flow data map shared by the steps of the chain; this completion writes the Boolean not-found
     * flag into it on either outcome.
     */
    final private Map data;
    /**
     * Key under which the not-found flag is stored in data.
     */
    final private String imageCacheNotFoundToken;

    /**
     * LUN object that is filled in place, so any holder of the same instance sees the found id and
     * name after success.
     */
    final private BlockScsiLunVO blockScsiLunVO;

    /**
     * Trigger advanced by both success and failure.
     */
    final private FlowTrigger trigger;

    BlockPrimaryStorageBase$54$1(BlockPrimaryStorageBase$54 flow, AsyncBackup backup, AsyncBackup[] backups, BlockScsiLunVO blockScsiLunVO, Map data, String imageCacheNotFoundToken, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.blockScsiLunVO = blockScsiLunVO;
        this.data = data;
        this.imageCacheNotFoundToken = imageCacheNotFoundToken;
        this.trigger = trigger;
        // Runs the thread-context after advice on the new instance once every field has been
        // assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs through the thread-context, async-backup and single-call advice
    @Override
    public void success(BlockScsiLunVO returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new BlockPrimaryStorageBase$54$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new BlockPrimaryStorageBase$54$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(BlockPrimaryStorageBase$54$1 ajc$this, BlockScsiLunVO returnValue) {
        // Only id and name are copied; other fields of blockScsiLunVO keep whatever values they
        // had.
        ajc$this.blockScsiLunVO.setId(returnValue.getId());
        ajc$this.blockScsiLunVO.setName(returnValue.getName());
        // false means the cache LUN exists; the flag is written before next(), so a step that
        // reads it when the flow moves on already finds it.
        ajc$this.data.put(ajc$this.imageCacheNotFoundToken, false);
        ajc$this.trigger.next();
    }

    static final void success_aroundBody2(BlockPrimaryStorageBase$54$1 ajc$this, BlockScsiLunVO returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = ajc$this;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new BlockPrimaryStorageBase$54$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageBase$54$1 ajc$this, ErrorCode errorCode) {
        // The error code is dropped, so a missing cache LUN counts as a normal outcome and the
        // chain continues.
        ajc$this.data.put(ajc$this.imageCacheNotFoundToken, true);
        ajc$this.trigger.next();
    }

    static final void fail_aroundBody6(BlockPrimaryStorageBase$54$1 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = ajc$this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new BlockPrimaryStorageBase$54$1$AjcClosure5(args));
    }
}
