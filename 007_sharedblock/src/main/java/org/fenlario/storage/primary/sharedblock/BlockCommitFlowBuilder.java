package org.fenlario.storage.primary.sharedblock;

/** The backend whose agent the flows of a snapshot commit on a shared-block group call. */
class BlockCommitFlowBuilder {
    final SharedBlockKvmBackend backend;

    BlockCommitFlowBuilder(SharedBlockKvmBackend backend) {
        this.backend = backend;
    }
}
