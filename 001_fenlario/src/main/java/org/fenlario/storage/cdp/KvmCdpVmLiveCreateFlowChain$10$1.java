/*
 * Completion for a flow step whose failure is logged as an un-export of the VM recovery point;
 * both success and failure move the flow forward, so a failed un-export only leaves a warning.
 * Each public callback first runs the thread-context before advice, then passes through the
 * async-backup around advice and a single-call guard before its body runs. Closure objects carry
 * the completion and error code between these layers.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class KvmCdpVmLiveCreateFlowChain$10$1 extends Completion {
	final KvmCdpVmLiveCreateFlowChain$10 outer;
	private final FlowTrigger trigger;
	private final String vmUuid;

	KvmCdpVmLiveCreateFlowChain$10$1(KvmCdpVmLiveCreateFlowChain$10 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger, String vmUuid) {
		super(backup, backups);
		this.outer = outer;
		this.trigger = trigger;
		this.vmUuid = vmUuid;
		// Runs the thread-context aspect's after advice on the new instance, before success or
		// fail can be called.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		Object[] args = new Object[] { this };
		// Order on success: async-backup advice, then success_aroundBody2 with its single-call
		// guard, then success_aroundBody0, which calls next.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				new KvmCdpVmLiveCreateFlowChain$10$1$AjcClosure3(args));
	}

	static final void success_aroundBody0(KvmCdpVmLiveCreateFlowChain$10$1 self) {
		self.trigger.next();
	}

	// ensures the completion is only called once
	static final void success_aroundBody2(KvmCdpVmLiveCreateFlowChain$10$1 self) {
		Object[] args = new Object[] { self };
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
				new KvmCdpVmLiveCreateFlowChain$10$1$AjcClosure1(args));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		Object[] args = new Object[] { this, errorCode };
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				new KvmCdpVmLiveCreateFlowChain$10$1$AjcClosure7(args));
	}

	static final void fail_aroundBody4(KvmCdpVmLiveCreateFlowChain$10$1 self, ErrorCode errorCode) {
		// Failure is not propagated: the step logs the VM uuid and the request's group id, then
		// continues the chain just as on success, so this step never starts a rollback itself.
		KvmCdpVmLiveCreateFlowChain.logger.warn(String.format("failed to un-export VM[uuid: %s] recovery point at groupId %d", new Object[] { self.vmUuid, Long.valueOf(self.outer.chain.msg.getGroupId()) }));
		self.trigger.next();
	}

	// ensures the completion is only called once
	static final void fail_aroundBody6(KvmCdpVmLiveCreateFlowChain$10$1 self, ErrorCode errorCode) {
		Object[] args = new Object[] { self, errorCode };
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
				new KvmCdpVmLiveCreateFlowChain$10$1$AjcClosure5(args));
	}
}
