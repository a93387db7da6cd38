/*
 * Completion that gathers the per-host connect results for a cluster into one outcome for the
 * caller. done() goes through the thread-context advice, AsyncBackupAspect with closure 3,
 * doneSingleCall and CompletionSingleCallAspect with closure 1 before reaching doneBody. doneBody
 * reads the shared Result, whose firstAccessHosts, errorCodes and huuids are filled by per-host
 * callbacks such as $61, and either fails or succeeds the caller.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.ArrayList;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$60 extends NoErrorCompletion {
    final SharedBlockKvmBackend backend;
    private final SharedBlockKvmBackend$2Result ret;
    private final Completion completion;
    private final String clusterUuid;

    SharedBlockKvmBackend$60(SharedBlockKvmBackend backend, AsyncBackup[] backups, SharedBlockKvmBackend$2Result ret, Completion completion, String clusterUuid) {
        this.backend = backend;
        this.ret = ret;
        this.completion = completion;
        this.clusterUuid = clusterUuid;
        super(backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        SharedBlockKvmBackend$60$AjcClosure3 closure = new SharedBlockKvmBackend$60$AjcClosure3(new Object[]{this});
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, closure);
    }

    static final void doneSingleCall(SharedBlockKvmBackend$60 object) {
        SharedBlockKvmBackend$60$AjcClosure1 closure = new SharedBlockKvmBackend$60$AjcClosure1(new Object[]{object});
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(object, closure);
    }

    static final void doneBody(SharedBlockKvmBackend$60 object) {
        SharedBlockKvmBackend$2Result ret = object.ret;
        // Only with two or more first-access hosts can the volume groups disagree. Example: hosts
        // A and B both report isFirst with vgLvmUuid X and Y; the set {X, Y} has size 2, so an
        // error naming [A, B] is added. With X and X the set is {X} and nothing is added.
        if ((ret.firstAccessHosts.size() > 1)) {
            boolean diffSharedVg = ret.firstAccessHosts.stream().map(h -> h.vgLvmUuid).collect(Collectors.toSet()).size() > 1;
            if (diffSharedVg) {
                ret.errorCodes.add(Platform.operr("hosts[uuid:%s] have the disk uuid of shared block, but actually different storage.",
                        ret.firstAccessHosts.stream().map(h -> h.hostUuid).collect(Collectors.toList())));
            }
        }
        if (!ret.errorCodes.isEmpty()) {
            StringBuilder errorInfo = new StringBuilder("Can't access shared block group primary storage on ");
            // huuids lists the hosts whose connect call failed; the different-storage error adds
            // no uuid there, so on its own it yields a message with no host listed.
            for (String h : ret.huuids) {
                errorInfo.append(String.format("host[uuid:%s] ", h));
            }

            // The message details come from the first error in iteration order, while all errors
            // are passed along as causes in a new ArrayList.
            ErrorCode errCode = object.backend.errf.stringToOperationError(String.format("unable to connect the shared block group primary storage[uuid:%s, name:%s] to the cluster[uuid:%s], %s, details: %s",
                    object.backend.self.getUuid(), object.backend.self.getName(), object.clusterUuid, errorInfo, ret.errorCodes.iterator().next().getDetails()), new ArrayList<>(ret.errorCodes));

            object.completion.fail(errCode);
            // Returning here keeps success from being called after fail.
            return;
        }

        object.completion.success();
    }
}
