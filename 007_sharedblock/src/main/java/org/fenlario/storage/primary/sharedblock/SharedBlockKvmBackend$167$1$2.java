/*
 * Done handler of the while loop: once the items have reported back, it fails the flow if the
 * shared error list holds any cause, and otherwise advances to the next step. done goes through
 * the async-backup around advice only, with no thread-context before-advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$167$1$2 extends WhileDoneCompletion {
final SharedBlockKvmBackend$167$1 outer;

private final ErrorCodeList errList;

private final FlowTrigger trigger;

SharedBlockKvmBackend$167$1$2(SharedBlockKvmBackend$167$1 outer,AsyncBackup backup, AsyncBackup[] backups,
ErrorCodeList errList,FlowTrigger trigger) {
	super(backup, backups);
	this.outer = outer;
	this.errList=errList;
	this.trigger=trigger;
	HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

@Override


	public void done(ErrorCodeList errorCodeList) {
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new SharedBlockKvmBackend$167$1$2$AjcClosure1(new Object[]{this,errorCodeList}));
	}

	static final void done_aroundBody0(SharedBlockKvmBackend$167$1$2 ajc$this, ErrorCodeList errorCodeList) {
		// Reads the shared errList that the per-item callbacks filled, not the errorCodeList
		// argument. For example, one failed item leads to fail with that cause in the message, and
		// zero failures lead to next.
		if (!ajc$this.errList.getCauses().isEmpty()) {
            ajc$this.trigger.fail(Platform.operr("deactive installPath failed, because %s", ajc$this.errList.getCauses().toString()));
        } else {
            ajc$this.trigger.next();
        }
	}
}
