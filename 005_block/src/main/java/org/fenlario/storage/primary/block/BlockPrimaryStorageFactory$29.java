/*
 * Completion that ends a loop with one outcome. done goes through the AsyncBackupAspect around
 * advice to done_aroundBody0, which checks the stored error list. It fails the wrapped Completion
 * with the first error in that list, or succeeds it when the list is empty. Unlike the other
 * callbacks here, done sets no thread context before entering the advice.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class BlockPrimaryStorageFactory$29 extends WhileDoneCompletion {
    final BlockPrimaryStorageFactory factory;
    BlockPrimaryStorageFactory$29(BlockPrimaryStorageFactory factory,org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup[] backups,org.fenlario.header.errorcode.ErrorCodeList errorCodeList,Completion completion)  {
        super(backup,backups);
        this.errList = errorCodeList;this.completion = completion;
        this.factory = factory;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

	@Override
	public void done(ErrorCodeList errorCodeList) {
	        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
	        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new BlockPrimaryStorageFactory$29$AjcClosure1(new Object[]{this, errorCodeList}));
	}


	private final org.fenlario.header.errorcode.ErrorCodeList errList;
	private final Completion completion;


    static final void done_aroundBody0(BlockPrimaryStorageFactory$29 self, org.fenlario.header.errorcode.ErrorCodeList errorCodeList){ 
       // Example: with causes [e1, e2], completion.fail(e1) is called and e2 is not passed on.
       // With no causes, success() is called.
       if (!self.errList.getCauses().isEmpty()) {
           self.completion.fail(self.errList.getCauses().get(0));
           return;
       }

       self.completion.success();
   
    }
}
