/*
 * Bus callback for a FlushCacheMsg sent to one mini primary storage while caches are flushed
 * before power-off. A failed reply marks every host in toPowerOffHostUuids with the reply error in
 * results and adds that error to the shared list. Either way the While iteration is completed, so
 * the loop continues. The thread context is registered in the constructor and set at the start of
 * run, and AsyncBackupAspect then wraps runBody through the closure class.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.cluster.PowerOffHardwareResult;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;

class MiniStorageManagerImpl$1$4$1 extends CloudBusCallBack {

    final /*synthetic*/ MiniStorageManagerImpl$1$4 this$1;
    private final List toPowerOffHostUuids;
    private final Map results;
    private final ErrorCodeList err;
    private final WhileCompletion completion;

    MiniStorageManagerImpl$1$4$1(MiniStorageManagerImpl$1$4 this$1, AsyncBackup backup, AsyncBackup[] backups, List toPowerOffHostUuids, Map results, ErrorCodeList errorCodeList, WhileCompletion whileCompletion) {
        super(backup, backups);
        this.this$1 = this$1;
        this.toPowerOffHostUuids = toPowerOffHostUuids;
        this.results = results;
        this.err = errorCodeList;
        this.completion = whileCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        // The thread context is set first, so it is already in place when the around advice
        // invokes runBody.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MiniStorageManagerImpl$1$4$1$AjcClosure1(new Object[]{this, reply}));
    }

    static /*synthetic*/ void runBody(MiniStorageManagerImpl$1$4$1 flushCacheReplyCallBack, MessageReply reply) {
        if (!reply.isSuccess()) {
            // A host uuid missing from results makes get return null, and setError then throws.
            flushCacheReplyCallBack.toPowerOffHostUuids.forEach(u -> {
                ((PowerOffHardwareResult) flushCacheReplyCallBack.results.get(u)).setError(reply.getError());
            });
            flushCacheReplyCallBack.err.getCauses().add(reply.getError());
        }
        flushCacheReplyCallBack.completion.done();
    }
}
