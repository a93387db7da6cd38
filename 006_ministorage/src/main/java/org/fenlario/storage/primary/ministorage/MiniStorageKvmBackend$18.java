/*
 * NoErrorCompletion that reports the result of stopping primary storage across a cluster. It reads
 * a shared result object that per-host callbacks fill with error codes and host uuids. done()
 * passes through the same aspect chain as the other callbacks: thread-context before-advice, then
 * async-backup around-advice, then single-call around-advice. The innermost body turns any
 * collected errors into one operation error on the wrapped completion; if there are none, it
 * reports success.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.ArrayList;

import org.fenlario.core.aspect.CompletionSingleCallAspect;

class MiniStorageKvmBackend$18 extends org.fenlario.header.core.NoErrorCompletion {
    final MiniStorageKvmBackend backend;
    /**
     * Shared result; errorCodes and huuids are filled by the per-host failure callbacks.
     */
    private final MiniStorageKvmBackend$3Result ret;
    private final org.fenlario.header.core.Completion completion;
    /**
     * Used only to name the cluster in the failure message.
     */
    private final java.lang.String clusterUuid;

    MiniStorageKvmBackend$18(MiniStorageKvmBackend backend, org.fenlario.header.core.AsyncBackup[] backups, MiniStorageKvmBackend$3Result result, org.fenlario.header.core.Completion completion, java.lang.String clusterUuid) {
        this.backend = backend;
        this.ret = result;
        this.completion = completion;
        this.clusterUuid = clusterUuid;
        super(backups);
        org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done() {
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new org.fenlario.storage.primary.ministorage.MiniStorageKvmBackend$18$AjcClosure3(new java.lang.Object[]{this}));
    }

    static final void done_aroundBody2(MiniStorageKvmBackend$18 ajc$this) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(ajc$this, new org.fenlario.storage.primary.ministorage.MiniStorageKvmBackend$18$AjcClosure1(new java.lang.Object[]{ajc$this}));
    }

    static final void done_aroundBody0(MiniStorageKvmBackend$18 callback) {
        // Any recorded error fails the whole operation, even when other hosts succeeded.
        if (!callback.ret.errorCodes.isEmpty()) {
            StringBuilder errorInfo = new StringBuilder("Can't stop primary storage on ");

            // Each failed host adds a "host[uuid:…] " entry. For example, huuids [h1, h2] gives
            // "Can't stop primary storage on host[uuid:h1] host[uuid:h2] ", with a trailing space.
            for (String hostUuid : callback.ret.huuids) {
                errorInfo.append(String.format("host[uuid:%s] ", hostUuid));
            }

            // Builds one operation error through backend.errf. It names the storage uuid and name
            // and the cluster, and attaches a new ArrayList copy of the collected error codes as
            // causes.
            callback.completion.fail(callback.backend.errf.stringToOperationError(String.format("unable to stop the primary storage[uuid:%s, name:%s] from the cluster[uuid:%s], %s", new Object[]{callback.backend.self.getUuid(), callback.backend.self.getName(), callback.clusterUuid, errorInfo.toString()}), new ArrayList<>(callback.ret.errorCodes)));
        } else {
            callback.completion.success();
        }
    }
}
