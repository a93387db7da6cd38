/*
 * CloudBusCallBack that records one bus reply in a WhileCompletion. A failed reply adds its error
 * to the completion and then calls done(). A successful reply only calls done(). run() runs the
 * SetThreadContextAspect before advice, then passes an AjcClosure1 holding this and the reply to
 * the AsyncBackupAspect around advice. That closure's run() calls runBody.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class CbtBackupManagerImpl$29 extends CloudBusCallBack {
	
	CbtBackupManagerImpl$29(CbtBackupManagerImpl imp,AsyncBackup parent,AsyncBackup[] backups, final WhileCompletion completion) {
		super(parent, backups);
		impl = imp;
		this.completion = completion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	final CbtBackupManagerImpl impl;
	private final WhileCompletion completion;
	
    
    public void run(final MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,new CbtBackupManagerImpl$29$AjcClosure1(new Object[]{this,reply}));
	}
	static final  void runBody(final CbtBackupManagerImpl$29 self, final MessageReply reply) {
		if (!reply.isSuccess()) {
            // The error is added before done(), so the failure is recorded by the time this reply
            // is marked finished.
            self.completion.addError(reply.getError());
            self.completion.done();
            // Without this return, the failure path would also reach the done() below and call it
            // twice for one reply.
            return;
        }

        self.completion.done();
	}
}
