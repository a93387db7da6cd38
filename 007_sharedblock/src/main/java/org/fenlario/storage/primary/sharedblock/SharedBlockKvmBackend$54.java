/*
 * Reports the result of stopping the shared block group primary storage on a cluster from a result
 * holder. Any collected error fails the caller's completion with a message naming the storage, the
 * cluster and the hosts in the holder, and no errors means success. done sets the thread context,
 * runs inside AsyncBackupAspect and then CompletionSingleCallAspect, and only then reaches the
 * check.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.ArrayList;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;

class SharedBlockKvmBackend$54 extends NoErrorCompletion {
	final SharedBlockKvmBackend backend;
	private final SharedBlockKvmBackend$1Result ret;
	private final Completion completion;
	private final String clusterUuid;
	SharedBlockKvmBackend$54(SharedBlockKvmBackend backend, AsyncBackup[] asyncBackups, SharedBlockKvmBackend$1Result result, Completion completion, String clusterUuid){
		super(asyncBackups);
		this.backend = backend;
		this.ret = result;
		this.completion = completion;
		this.clusterUuid = clusterUuid;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	@Override
    public void done() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new SharedBlockKvmBackend$54$AjcClosure3(new Object[]{this}));
	}

	// body of done(): fails with all collected errors if any host could not be stopped
	static final void done_aroundBody0(SharedBlockKvmBackend$54 handler) {
		// Only errorCodes decides the outcome; an empty list means success even if huuids is not
		// empty.
		if (!handler.ret.errorCodes.isEmpty()) {
			StringBuilder errorInfo = new StringBuilder("Can't stop shared block group primary storage on ");
			// Every UUID in huuids is listed; with h1 and h2, the text ends in host[uuid:h1]
			// host[uuid:h2] with a trailing space.
			for (String hostUuid : handler.ret.huuids) {
				errorInfo.append(String.format("host[uuid:%s] ", hostUuid));
			}
			// The error codes are copied into a new ArrayList, so the list passed on is separate
			// from the holder's.
			handler.completion.fail(handler.backend.errf.stringToOperationError(String.format("unable to stop the shared block group primary storage[uuid:%s, name:%s] from the cluster[uuid:%s], %s",
					handler.backend.self.getUuid(), handler.backend.self.getName(), handler.clusterUuid, errorInfo),
					new ArrayList<>(handler.ret.errorCodes)));
			// Returning here keeps success from also being called after fail.
			return;
		}
		handler.completion.success();
	}

	static final void done_aroundBody2(SharedBlockKvmBackend$54 handler) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(handler, new SharedBlockKvmBackend$54$AjcClosure1(new Object[]{handler}));
	}
}
