/*
 * Reports whether a storage could be connected to a cluster, judged by per-host failures gathered
 * in a MiniStorageKvmBackend$1Result. done() runs SetThreadContextAspect's before-advice, then
 * AsyncBackupAspect's around-advice through MiniStorageKvmBackend$6$AjcClosure3. That closure
 * calls done_aroundBody2, which adds CompletionSingleCallAspect's around-advice through
 * MiniStorageKvmBackend$6$AjcClosure1. That closure in turn calls done_aroundBody0, where the
 * outer completion gets fail or success.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.ArrayList;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;

class MiniStorageKvmBackend$6 extends NoErrorCompletion {
    private final Completion completion;
    /**
     * Its errorCodes and huuids lists are of the kind MiniStorageKvmBackend$7's fail path appends
     * to: one error code and one host uuid per failure.
     */
    private final MiniStorageKvmBackend$1Result ret;
    private final String clusterUuid;
    final MiniStorageKvmBackend backend;

    MiniStorageKvmBackend$6(MiniStorageKvmBackend outer, AsyncBackup[] backups, MiniStorageKvmBackend$1Result result, Completion outerCompletion, String cluster) {
        backend = outer;
        ret = result;
        completion = outerCompletion;
        clusterUuid = cluster;
        super(backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new MiniStorageKvmBackend$6$AjcClosure3(args));
    }

    // body of done(), run through the aspect closures
    static final void done_aroundBody0(MiniStorageKvmBackend$6 callback) {
        // Any recorded error fails the whole call. For example, huuids [h1, h2] on disk d yield
        // "Can't access disk[diskIdentifier: d] on host[uuid:h1] host[uuid:h2] ", ending with a
        // space.
        if (!callback.ret.errorCodes.isEmpty()) {
            String info = String.format("Can't access disk[diskIdentifier: %s] on ", callback.backend.selfMiniStorage.getDiskIdentifier());
            for (String huuid : callback.ret.huuids) {
                info += String.format("host[uuid:%s] ", huuid);
            }
            // The error codes are passed as a copy, so later changes to ret.errorCodes do not
            // alter the list given to the operation error.
            callback.completion.fail(callback.backend.errf.stringToOperationError(
                    String.format("unable to connect the storage[uuid:%s, name:%s] to the cluster[uuid:%s], %s", callback.backend.self.getUuid(), callback.backend.self.getName(), callback.clusterUuid, info),
                    new ArrayList<>(callback.ret.errorCodes)
            ));
        } else {
            callback.completion.success();
        }
    }

    static final void done_aroundBody2(MiniStorageKvmBackend$6 callback) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = callback;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(callback, new MiniStorageKvmBackend$6$AjcClosure1(args));
    }
}
