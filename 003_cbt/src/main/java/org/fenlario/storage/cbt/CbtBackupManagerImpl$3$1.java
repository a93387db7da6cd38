/*
 * ReturnValueCompletion for creating a CBT task. It publishes one APICreateCbtTaskEvent, holding
 * either the created CbtTaskInventory or the error, and then calls chain.next(). success() and
 * fail() each go through two closures. First the SetThreadContextAspect before advice runs. Then
 * the AsyncBackupAspect around advice gets AjcClosure3 or AjcClosure7, whose run() calls
 * successSingleCall or failSingleCall. Those pass AjcClosure1 or AjcClosure5 to the
 * CompletionSingleCallAspect, whose closures call successBody or failBody. The event is built
 * once, with the request message's id, and both paths use it.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.cbt.APICreateCbtTaskEvent;
import org.fenlario.header.cbt.APICreateCbtTaskMsg;
import org.fenlario.header.cbt.CbtTaskInventory;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class CbtBackupManagerImpl$3$1 extends ReturnValueCompletion<CbtTaskInventory> {

    CbtBackupManagerImpl$3$1(CbtBackupManagerImpl$3 outer,AsyncBackup parent,AsyncBackup[] backups, final APICreateCbtTaskMsg msg, final SyncTaskChain chain) {
		super(parent, backups);
		_holder$ = outer;
		this.chain = chain;
		// Because the HasThreadContextAspect after advice sits in a finally block, it still runs
		// if building the event throws.
		try{
			evt = new APICreateCbtTaskEvent(msg.getId());
			
			} finally {
				HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
			}
	}
	
	final CbtBackupManagerImpl$3 _holder$;
	
    final APICreateCbtTaskEvent evt;
    private final SyncTaskChain chain;
    
    @Override
    public void success(final CbtTaskInventory inv) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,new CbtBackupManagerImpl$3$1$AjcClosure3(new Object[]{this,inv}));
	}
    
    @Override
    public void fail(final ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,new CbtBackupManagerImpl$3$1$AjcClosure7(new Object[]{this,errorCode}));
	}
	static final  void successBody(final CbtBackupManagerImpl$3$1 self, final CbtTaskInventory inv) {
		self.evt.setInventory(inv);
        self._holder$.impl.bus.publish(self.evt);
        // The event is published before the chain advances, so the result is out before the chain
        // moves to its next task.
        self.chain.next();
	}
	static final  void successSingleCall(final CbtBackupManagerImpl$3$1 self, final CbtTaskInventory inv) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,new CbtBackupManagerImpl$3$1$AjcClosure1(new Object[]{self,inv}));
	}
	static final  void failBody(final CbtBackupManagerImpl$3$1 self, final ErrorCode errorCode) {
		// This is the same event object as on the success path, so the error event carries the
		// request id set in the constructor.
		self.evt.setError(errorCode);
        self._holder$.impl.bus.publish(self.evt);
        self.chain.next();
	}
	static final  void failSingleCall(final CbtBackupManagerImpl$3$1 self, final ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,new CbtBackupManagerImpl$3$1$AjcClosure5(new Object[]{self,errorCode}));
	}
}
