/*
 * ChainTask that creates a CBT task from an APICreateCbtTaskMsg within a SyncTaskChain. run()
 * reaches runBody through two closures. The AsyncBackupAspect around advice gets AjcClosure3,
 * whose run() calls runLogSafe. runLogSafe gives AjcClosure1 to the LogSafeAspect, whose run()
 * calls runBody. runBody calls impl.createCbtTask with a CbtBackupManagerImpl$3$1 completion,
 * which calls chain.next() on both success and failure.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.cbt.APICreateCbtTaskMsg;
import org.fenlario.header.core.AsyncBackup;

class CbtBackupManagerImpl$3 extends ChainTask {
	
	CbtBackupManagerImpl$3(CbtBackupManagerImpl imp,AsyncBackup parent,AsyncBackup[] backups, final APICreateCbtTaskMsg msg) {
		super(parent, backups);
		impl = imp;
		this.msg = msg;
		try{
				HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
			} finally {
				// This is in finally, so the PassMaskWordsAspect after advice runs even if the
				// HasThreadContextAspect advice throws.
				PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
			}
	}
	
	final CbtBackupManagerImpl impl;
	private final APICreateCbtTaskMsg msg;
	
    public String getSyncSignature() {
        return "create-cbt-task";
    }

    public void run(final SyncTaskChain chain) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,new CbtBackupManagerImpl$3$AjcClosure3(new Object[]{this,chain}));
	}

    public String getName() {
        return String.format("create-cbt-task-%s", msg.getName());
    }
	static final  void runBody(final CbtBackupManagerImpl$3 self, final SyncTaskChain chain) {
		// The chain is passed twice: once as the completion's parent AsyncBackup, with an empty
		// backups array, and once as the chain the completion advances.
		self.impl.createCbtTask(self.msg, new CbtBackupManagerImpl$3$1(self,chain,new AsyncBackup[0], self.msg, chain));
	}
	static final  void runLogSafe(final CbtBackupManagerImpl$3 self, final SyncTaskChain chain) {
		LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self,new CbtBackupManagerImpl$3$AjcClosure1(new Object[]{self,chain}));
	}
}
