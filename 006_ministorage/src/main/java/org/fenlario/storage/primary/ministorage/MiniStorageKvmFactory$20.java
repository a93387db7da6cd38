/*
 * Finishes a mini storage volume deactivation that follows a failed VM migration by passing its
 * outcome to a caller-supplied FutureCompletion. On success it logs a debug line naming the VM
 * uuid and the destination host uuid, then completes fcompletion. On failure it forwards the error
 * code unchanged. success and fail do no work themselves: each sets the thread context and hands a
 * closure to the async backup aspect. success_aroundBody2 and fail_aroundBody6 then put the
 * single-call aspect around the bodies in success_aroundBody0 and fail_aroundBody4.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmInstanceInventory;

class MiniStorageKvmFactory$20 extends Completion {

/**
 * Enclosing factory instance; the bodies here use only the static logger of MiniStorageKvmFactory,
 * not this field.
 */
final MiniStorageKvmFactory factory;
	/**
	 * VM whose failed migration is being cleaned up; only its uuid is read, for the log line.
	 */
	private final VmInstanceInventory inv;
	private final String destHostUuid;
	/**
	 * Completion owned by the caller; each body calls one of its methods.
	 */
	private final FutureCompletion fcompletion;

	/**
	 * backup and backups go straight to the Completion super constructor; the other arguments are
	 * captured for the bodies.
	 */
	MiniStorageKvmFactory$20(MiniStorageKvmFactory factory, AsyncBackup backup, AsyncBackup[] backups, VmInstanceInventory inv, String destHostUuid, FutureCompletion fcompletion) {
		this.factory = factory;
		this.inv = inv;
		this.destHostUuid = destHostUuid;
		this.fcompletion = fcompletion;
		super(backup, backups);
		// After construction the HasThreadContextAspect after advice runs on this instance;
		// success and fail then open with SetThreadContextAspect before advice on the same object.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	// Woven entry: thread context, async backup, then the single-call guard around the body.
	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[1];
		args[0] = this;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				new MiniStorageKvmFactory$20$AjcClosure3(args));
	}

	/**
	 * Same chain as success, with a two-element args array so the closure also carries the error
	 * code at index 1.
	 */
	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				new MiniStorageKvmFactory$20$AjcClosure7(args));
	}

	/**
	 * Logs first, then completes; the format fills vm[uuid:...] with inv's uuid and host[...] with
	 * destHostUuid, giving for example vm[uuid:abc] from host[h1].
	 */
	static final void success_aroundBody0(MiniStorageKvmFactory$20 self) {
        MiniStorageKvmFactory.logger.debug(String.format("deactivate mini storage volumes for failed migrate vm[uuid:%s] from host[%s] success", self.inv.getUuid(), self.destHostUuid));
        self.fcompletion.success();
    }

	/**
	 * Wraps the success body in CompletionSingleCallAspect's around advice, passing this callback
	 * as the only closure argument.
	 */
	static final void success_aroundBody2(MiniStorageKvmFactory$20 self) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[1];
		args[0] = self;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
				new MiniStorageKvmFactory$20$AjcClosure1(args));
	}

	/**
	 * Failure body: the error code goes to fcompletion as is, with no log line, unlike the success
	 * path.
	 */
	static final void fail_aroundBody4(MiniStorageKvmFactory$20 self, ErrorCode errorCode) {
        self.fcompletion.fail(errorCode);
    }

	/**
	 * Wraps the failure body in the single-call guard; args[1] carries the error code for the
	 * closure to read back.
	 */
	static final void fail_aroundBody6(MiniStorageKvmFactory$20 self, ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = self;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
				new MiniStorageKvmFactory$20$AjcClosure5(args));
	}

}
