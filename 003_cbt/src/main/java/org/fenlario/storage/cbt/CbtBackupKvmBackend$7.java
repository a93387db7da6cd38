/*
 * callAgent in CbtBackupKvmBackend attaches this callback to each agent message it sends. The
 * callback keeps the expected response class, the function that maps a response to a result, and
 * the completion to settle. run passes the reply through SetThreadContextAspect and
 * AsyncBackupAspect advice into run_aroundBody0, and each of that method's three paths ends in one
 * call to fail or succeed.
 */
package org.fenlario.storage.cbt;

import java.util.function.Function;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AbstractCompletion;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

/**
 * Reply of one agent call. A failed call or a response that reports failure fails the completion;
 * otherwise the completion gets the result made from the response.
 */
class CbtBackupKvmBackend$7 extends CloudBusCallBack {

	final CbtBackupKvmBackend backend;
	private final Class<? extends CbtBackupKvmBackend.AgentRsp> rspType;
	private final Function<CbtBackupKvmBackend.AgentRsp, Object> result;
	private final AbstractCompletion completion;

	CbtBackupKvmBackend$7(CbtBackupKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups,
			Class<? extends CbtBackupKvmBackend.AgentRsp> rspType, Function<CbtBackupKvmBackend.AgentRsp, Object> result,
			AbstractCompletion completion) {
		// callAgent passes the completion itself as backup, together with an empty backups array.
		super(backup, backups);
		this.backend = backend;
		this.rspType = rspType;
		this.result = result;
		this.completion = completion;

		// HasThreadContextAspect's after advice runs on each new callback at the end of
		// construction.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		// The reply is handled inside AsyncBackupAspect's around advice, through a closure that
		// holds this callback and the reply.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new CbtBackupKvmBackend$7$AjcClosure1(new Object[]{
			this, reply
		} ));
	}

	final static void run_aroundBody0(CbtBackupKvmBackend$7 ajc$this, MessageReply reply)
	{
		if (!reply.isSuccess()) {
			CbtBackupKvmBackend.fail(ajc$this.completion, reply.getError());
			return;
		}

		// The cast relies on callAgent having sent a KVMHostAsyncHttpCallMsg; toResponse returns
		// an instance of rspType, for example GetVolumesBitmapRsp for the bitmap call.
		CbtBackupKvmBackend.AgentRsp rsp = ((KVMHostAsyncHttpCallReply) reply).toResponse(ajc$this.rspType);
		if (!rsp.isSuccess()) {
			CbtBackupKvmBackend.fail(ajc$this.completion, Platform.operr("operation error, because:%s", rsp.getError()));
			return;
		}

		// For a plain Completion, succeed drops whatever value the result function returns.
		CbtBackupKvmBackend.succeed(ajc$this.completion, ajc$this.result.apply(rsp));
	}
}
