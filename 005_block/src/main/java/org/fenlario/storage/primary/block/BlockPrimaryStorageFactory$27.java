/*
 * Flow done handler whose handle method sets the thread context and then routes the call through
 * the AsyncBackupAspect around advice. The call carries this handler and the data map and reaches
 * handle_aroundBody0 through the matching closure. That wrapped body is empty, so reaching the
 * done stage starts no further work here.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class BlockPrimaryStorageFactory$27 extends FlowDoneHandler {
    final BlockPrimaryStorageFactory factory;
    /**
     * The after advice is called only after the factory field is assigned.
     */
    BlockPrimaryStorageFactory$27(BlockPrimaryStorageFactory factory,org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup... backups)  {
        super(backup,backups);

        this.factory = factory;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

	@Override
	public void handle(final Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new BlockPrimaryStorageFactory$27$AjcClosure1(new Object[]{this, data}));
	    }


    static final void handle_aroundBody0(BlockPrimaryStorageFactory$27 self, java.util.Map data){ 
        
    }
}
