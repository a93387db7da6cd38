/*
 * Workflow step named flush-cache, with no rollback, that sends a FlushCacheMsg for the hosts
 * being powered off to each mini primary storage found for the message's cluster. run looks up the
 * storages and goes straight to the next step when the lookup returns null; otherwise it iterates
 * them with While. Each iteration goes through flushCache, whose AsyncSafeAspect around advice
 * reaches flushCacheBody through the closure class. Reply callbacks record failures in the shared
 * ErrorCodeList and in results, and the loop completion turns that list into fail or next on the
 * trigger.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;

class MiniStorageManagerImpl$1$4 extends NoRollbackFlow {
    String __name__ = "flush-cache";

    final /*synthetic*/ MiniStorageManagerImpl$1 this$1;
    private final PowerOffMiniHostMsg msg;
    private final List toPowerOffHostUuids;
    private final Map results;
    /**
     * Static join point description, built once in the static initializer and passed to
     * Factory.makeJP on each flushCache call.
     */
    private static JoinPoint.StaticPart staticPart;

    MiniStorageManagerImpl$1$4(MiniStorageManagerImpl$1 this$1, PowerOffMiniHostMsg powerOffMiniHostMsg, List toPowerOffHostUuids, Map results) {
        this.this$1 = this$1;
        this.msg = powerOffMiniHostMsg;
        this.toPowerOffHostUuids = toPowerOffHostUuids;
        this.results = results;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // One error list per run, shared by all reply callbacks and by the final completion.
        ErrorCodeList err = new ErrorCodeList();
        List<MiniStorageInventory> pss = this.this$1.this$0.findMiniStorageByClusterUuid(this.msg.getClusterUuid());
        // Only null skips the loop here; an empty list is still handed to While.
        if (pss == null) {
            MiniStorageManagerImpl.logger.debug(String.format("no mini primary storage found on mini cluster[uuid:%s]", new Object[]{this.msg.getClusterUuid()}));
            trigger.next();
            return;
        }
        new While<>(pss).each((ps, comp) -> {
            flushCache(this.toPowerOffHostUuids, this.results, err, ps, comp);
        }).run(new MiniStorageManagerImpl$1$4$2(this, trigger, new AsyncBackup[0], err, trigger));
    }

    private void flushCache(List toPowerOffHostUuids, Map results, ErrorCodeList errorCodeList, MiniStorageInventory ps, WhileCompletion completion) {
        // The join point carries the same arguments as the closure, so the aspect can inspect
        // them.
        JoinPoint jp = Factory.makeJP(staticPart, this, this, new Object[]{toPowerOffHostUuids, results, errorCodeList, ps, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MiniStorageManagerImpl$1$4$AjcClosure1(new Object[]{this, toPowerOffHostUuids, results, errorCodeList, ps, completion, jp}), jp);
    }

    static /*synthetic*/ void flushCacheBody(MiniStorageManagerImpl$1$4 flushCacheFlow, List toPowerOffHostUuids, Map results, ErrorCodeList errorCodeList, MiniStorageInventory ps, WhileCompletion completion, JoinPoint jp) {
        FlushCacheMsg fmsg = new FlushCacheMsg();
        fmsg.setHostUuids(toPowerOffHostUuids);
        fmsg.setPrimaryStorageUuid(ps.getUuid());
        // The message is addressed to the local storage.primary service before it is sent.
        flushCacheFlow.this$1.this$0.bus.makeLocalServiceId(fmsg, "storage.primary");
        // The iteration's completion is passed both as the callback's backup and as the completion
        // that the callback finishes.
        flushCacheFlow.this$1.this$0.bus.send(fmsg, new MiniStorageManagerImpl$1$4$1(flushCacheFlow, completion, new AsyncBackup[0], toPowerOffHostUuids, results, errorCodeList, completion));
    }

    private static /* synthetic */ void initJoinPoints() {
        Factory factory = new Factory("MiniStorageManagerImpl.java", MiniStorageManagerImpl$1$4.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.storage.primary.ministorage.MiniStorageManagerImpl$1$4", "java.util.List:java.util.Map:org.fenlario.header.errorcode.ErrorCodeList:org.fenlario.storage.primary.ministorage.MiniStorageInventory:org.fenlario.header.core.WhileCompletion", "arg0:arg1:arg2:ps:completion", "", "void"), 200);
    }

    static {
        MiniStorageManagerImpl$1$4.initJoinPoints();
    }
}
