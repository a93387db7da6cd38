/*
 * FlowDoneHandler that ends a flow by calling success() on the Completion it wraps. handle() runs
 * the SetThreadContextAspect before advice. It then passes an AjcClosure1 holding this and the
 * data map to the AsyncBackupAspect around advice. That closure's run() calls handleBody, which
 * ignores the map.
 */
package org.fenlario.storage.cbt;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class CbtBackupManagerImpl$27 extends FlowDoneHandler {
	
	CbtBackupManagerImpl$27(CbtBackupManagerImpl imp,AsyncBackup parent,AsyncBackup[] backups, final Completion completion) {
		super(parent, backups);
		impl = imp;
		this.completion = completion;
		// This runs after impl and completion are assigned, so both are set when the advice
		// receives this.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	final CbtBackupManagerImpl impl;
	private final Completion completion;
	
    
    public void handle(final Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,new CbtBackupManagerImpl$27$AjcClosure1(new Object[]{this,data}));
	}
	static final  void handleBody(final CbtBackupManagerImpl$27 self, final Map data) {
		self.completion.success();
	}
}
