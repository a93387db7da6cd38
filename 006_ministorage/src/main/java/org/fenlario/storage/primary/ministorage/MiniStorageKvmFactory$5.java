/*
 * Completion for the end of a while loop that always reports success to the caller's Completion.
 * done routes [this, errorCodeList] through the async backup aspect to done_aroundBody0, which is
 * the only step that touches the completion.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class MiniStorageKvmFactory$5 extends WhileDoneCompletion {

final MiniStorageKvmFactory factory;
	private final Completion completion;

	MiniStorageKvmFactory$5(MiniStorageKvmFactory factory, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
		this.factory = factory;
		this.completion = completion;
		super(backup, backups);
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	// Woven entry: runs the body under the async backup aspect.
	public void done(ErrorCodeList errorCodeList) {
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = errorCodeList;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
				new MiniStorageKvmFactory$5$AjcClosure1(args));
	}

	static final void done_aroundBody0(MiniStorageKvmFactory$5 self, ErrorCodeList errorCodeList) {
        // Succeeds whatever errorCodeList holds, even when it lists causes.
        self.completion.success();
    }

}
