/*
 * Final step after a per-host check of a shared block group. It turns the collected failures into
 * one operation error, or marks the group's blocks Connected and reports success. done() runs the
 * SetThreadContextAspect before-advice, then the AsyncBackupAspect around-advice with AjcClosure3.
 * That closure calls done_aroundBody2, which goes through the CompletionSingleCallAspect
 * around-advice with AjcClosure1 into done_aroundBody0. It reads a SharedBlockKvmBackend$4Result,
 * the type that the SharedBlockKvmBackend$65 callbacks fill on host failures.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;

class SharedBlockKvmBackend$64 extends NoErrorCompletion {
    final SharedBlockKvmBackend backend;
    /**
     * Collected per-host outcome; a non-empty errorCodes list decides the failure path in
     * done_aroundBody0.
     */
    private final SharedBlockKvmBackend$4Result ret;
    private final String diskUuid;
    private final Completion completion;
    private final String clusterUuid;

    SharedBlockKvmBackend$64(SharedBlockKvmBackend backend, AsyncBackup[] backups,
            SharedBlockKvmBackend$4Result result, String diskUuid, Completion completion, String clusterUuid) {
        super(backups);
        this.backend = backend;
        this.ret = result;
        this.diskUuid = diskUuid;
        this.completion = completion;
        this.clusterUuid = clusterUuid;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[] { this };
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this,
                new SharedBlockKvmBackend$64$AjcClosure3(args));
    }

    static final void done_aroundBody0(SharedBlockKvmBackend$64 ajc$this) {
        // A single recorded error fails the whole operation, and on that path no block status is
        // changed.
        if (!ajc$this.ret.errorCodes.isEmpty()) {
            // Example: with diskUuid d1 and failed hosts h1 and h2, the detail reads "can't access
            // shared block[diskUuid: d1] on host[uuid:h1] host[uuid:h2] ".
            StringBuilder errorInfo = new StringBuilder(String.format("can't access shared block[diskUuid: %s] on ",
                    new Object[] { ajc$this.diskUuid }));
            for (String uuid : ajc$this.ret.huuids) {
                errorInfo.append(String.format("host[uuid:%s] ", new Object[] { uuid }));
            }
            // The message names the group by the backend's own uuid and name and by the cluster,
            // and the recorded error codes go in a new list as causes.
            ajc$this.completion.fail(ajc$this.backend.errf
                    .stringToOperationError(String.format("unable to add the shared block to group[uuid:%s, name:%s] to the cluster[uuid:%s], %s", new Object[] { ajc$this.backend.self.getUuid(), ajc$this.backend.self.getName(), ajc$this.clusterUuid, errorInfo }), new ArrayList<>(ajc$this.ret.errorCodes)));
            // Returning here keeps success from being reported after fail.
            return;
        }
        // Loads every block whose group uuid equals the backend's own uuid.
        List<SharedBlockVO> sharedBlockVOS = Q.New(SharedBlockVO.class)
                .eq(SharedBlockVO_.sharedBlockGroupUuid, ajc$this.backend.self.getUuid()).list();
        SharedBlockVO vo;
        // The update clause runs after each body step, so each fetched block is set to Connected.
        // An empty list updates nothing, and success is still reported.
        for (Iterator<SharedBlockVO> iterator = sharedBlockVOS.iterator(); iterator.hasNext(); vo
                .setStatus(SharedBlockStatus.Connected)) {
            vo = iterator.next();
        }
        // Statuses are persisted in one call before the completion is told of success.
        ajc$this.backend.dbf.updateCollection(sharedBlockVOS);
        ajc$this.completion.success();
    }

    static final void done_aroundBody2(SharedBlockKvmBackend$64 ajc$this) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[] { ajc$this };
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(ajc$this,
                new SharedBlockKvmBackend$64$AjcClosure1(args));
    }
}
