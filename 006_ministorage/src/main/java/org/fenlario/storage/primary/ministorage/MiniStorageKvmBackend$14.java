/*
 * Reads the per-host outcomes gathered in a shared MiniStorageKvmBackend$2Result and turns them
 * into one outcome for val$completion. With no collected errors it reports success. Otherwise it
 * fails with an operation error whose message names every recorded host and the first error's
 * details, with all codes attached. The work in done_aroundBody0 is reached only after the
 * thread-context advice, AsyncBackupAspect and CompletionSingleCallAspect, each through one of
 * this class's closures.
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
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$14 extends NoErrorCompletion {
    private final Completion val$completion;
    private final String val$clusterUuid;
    /**
     * The same result type that MiniStorageKvmBackend$15 appends to on failure; this class only
     * reads errorCodes and huuids.
     */
    private final MiniStorageKvmBackend$2Result val$ret;
    final MiniStorageKvmBackend this$0;

    /**
     * Only the backups array goes to the NoErrorCompletion constructor, because there is no single
     * backup argument here.
     */
    MiniStorageKvmBackend$14(MiniStorageKvmBackend backend, AsyncBackup[] backups,
            MiniStorageKvmBackend$2Result result, Completion completion, String clusterUuid) {
        this$0 = backend;
        val$ret = result;
        val$completion = completion;
        val$clusterUuid = clusterUuid;
        super(backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs through AsyncBackupAspect, then CompletionSingleCallAspect
    @Override
    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this,
                new MiniStorageKvmBackend$14$AjcClosure3(args));
    }

    static final void done_aroundBody0(MiniStorageKvmBackend$14 ajc$this) {
        // An empty errorCodes collection means success, and huuids is not read on that path.
        if (ajc$this.val$ret.errorCodes.isEmpty()) {
            ajc$this.val$completion.success();
            return;
        }
        // Appends one fragment per recorded host, so hosts h1 and h2 give "Can't access primary
        // storage on host[uuid:h1] host[uuid:h2] ", including the trailing space.
        String connectionAddress = "Can't access primary storage on ";
        for (String huuid : ajc$this.val$ret.huuids) {
            connectionAddress = String.format("%shost[uuid:%s] ", new Object[]{connectionAddress, huuid});
        }
        Completion completion = ajc$this.val$completion;
        MiniStorageKvmBackend miniStorageKvmBackend = ajc$this.this$0;
        String format = "unable to connect the primary storage[uuid:%s, name:%s] to the cluster[uuid:%s], %s, details: %s";
        Object[] formatArgs = new Object[5];
        formatArgs[0] = ajc$this.this$0.self.getUuid();
        formatArgs[1] = ajc$this.this$0.self.getName();
        formatArgs[2] = ajc$this.val$clusterUuid;
        formatArgs[3] = connectionAddress;
        // Only one error's details go into the text, and which one comes first follows the
        // iteration order of errorCodes.
        formatArgs[4] = ((ErrorCode) ajc$this.val$ret.errorCodes.iterator().next()).getDetails();
        // Every collected error is still attached, as a new ArrayList copy passed alongside the
        // formatted message.
        completion.fail(miniStorageKvmBackend.errf.stringToOperationError(String.format(format, formatArgs), new ArrayList(ajc$this.val$ret.errorCodes)));
    }

    /**
     * Middle layer that wraps done_aroundBody0 in CompletionSingleCallAspect's around-advice
     * through AjcClosure1.
     */
    static final void done_aroundBody2(MiniStorageKvmBackend$14 ajc$this) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = ajc$this;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(ajc$this,
                new MiniStorageKvmBackend$14$AjcClosure1(args));
    }
}
