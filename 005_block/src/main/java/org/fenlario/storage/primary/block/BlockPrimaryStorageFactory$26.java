/*
 * Flow error handler that turns a flow failure into a thrown OperationFailureException with the
 * incoming error code as its cause. Its handle method first sets the thread context. It then runs
 * handle_aroundBody0 through the AsyncBackupAspect around advice, using a closure that carries
 * this handler, the error code and the data map.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageFactory$26 extends FlowErrorHandler {
    final BlockPrimaryStorageFactory factory;
    /**
     * The HasThreadContextAspect after advice runs last, once the backups are passed to
     * FlowErrorHandler and the factory field is set.
     */
    BlockPrimaryStorageFactory$26(BlockPrimaryStorageFactory factory,org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup... backups)  {
        super(backup,backups);

        this.factory = factory;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

	@Override
	public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new BlockPrimaryStorageFactory$26$AjcClosure1(new Object[]{this, errCode, data}));
    }
    /**
     * Runs inside the around advice. The message text is fixed, and errCode is attached with
     * withCause so the original error stays with the exception.
     */
    static final void handle_aroundBody0(BlockPrimaryStorageFactory$26 self, org.fenlario.header.errorcode.ErrorCode errCode, java.util.Map data){ 
        throw new org.fenlario.header.errorcode.OperationFailureException(org.fenlario.core.Platform.operr("fail to clean up after detach volume", new Object[0]).withCause(errCode));
    }
}
