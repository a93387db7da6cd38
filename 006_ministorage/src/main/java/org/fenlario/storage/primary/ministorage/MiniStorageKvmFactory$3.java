/*
 * Completion for the end of a while loop that reports the loop's collected errors to a Completion:
 * the first error in errList fails it, otherwise it succeeds. done passes [this, errorCodeList] to
 * the async backup aspect, which leads to done_aroundBody0.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class MiniStorageKvmFactory$3 extends WhileDoneCompletion {

final MiniStorageKvmFactory factory;
	/**
	 * Error list passed in at construction; done reads this list rather than its own argument.
	 */
	private final ErrorCodeList errList;
	private final Completion completion;

	MiniStorageKvmFactory$3(MiniStorageKvmFactory factory, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errList, Completion completion) {
		this.factory = factory;
		this.errList = errList;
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
				new MiniStorageKvmFactory$3$AjcClosure1(args));
	}

	/**
	 * Only the first cause is reported: with causes [e1, e2] the completion fails with e1 and e2
	 * is dropped; an empty list means success.
	 */
	static final void done_aroundBody0(MiniStorageKvmFactory$3 self, ErrorCodeList errorCodeList) {
        if (!self.errList.getCauses().isEmpty()) {
            self.completion.fail((ErrorCode) self.errList.getCauses().get(0));
        } else {
            self.completion.success();
        }
    }

}
