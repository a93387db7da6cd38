/*
 * Connects the shared block group to each cluster in a list, one runner per UUID, and succeeds if
 * any single connection succeeds. collect supplies the list, and forEach makes a $40$1 runner for
 * each UUID. Those runners' callbacks set the success flag or add to the inherited errors list
 * before done reports the outcome.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Collection;
import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.AsyncBatchRunner;
import org.fenlario.core.asyncbatch.LoopAsyncBatch;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;

class SharedBlockGroupPrimaryStorageBase$40 extends LoopAsyncBatch<String> {
	/**
	 * Starts false and is only ever set to true, by a per-cluster success callback.
	 */
	boolean success;
	final SharedBlockGroupPrimaryStorageBase base;
	private final List finalClusterUuids;
	private final Completion completion;

	SharedBlockGroupPrimaryStorageBase$40(SharedBlockGroupPrimaryStorageBase base, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, List clusterUuids, Completion completion) {
		super(asyncBackup, asyncBackups);
		this.base = base;
		this.finalClusterUuids = clusterUuids;
		this.completion = completion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	protected Collection<String> collect() {
		return this.finalClusterUuids;
	}

	@Override
	protected AsyncBatchRunner forEach(String item) {
		return new SharedBlockGroupPrimaryStorageBase$40$1(this, item);
	}

	// succeeds if at least one cluster connected
	protected void done() {
		if (this.success) {
			this.completion.success();
		} else {
			// Reached when success is still false, for example when the list is empty; the message
			// names the requested UUIDs, and the gathered errors are passed along with it.
			this.completion.fail(this.base.errf.stringToOperationError(Platform.i18n("failed to connect to all clusters%s", this.finalClusterUuids), this.errors));
		}
	}
}
