/*
 * A cloud bus callback used while a KVM host is being attached to block primary storage. It
 * handles one message reply. run goes through thread-context before-advice and AsyncBackup around
 * advice before reaching run_aroundBody0. A successful reply hands the same iterator, trigger,
 * data and context back to the factory's initBlockStorage, so initialization carries on from the
 * iterator's current position. A failed reply stops it by failing the trigger.
 */
package org.fenlario.storage.primary.block;

import java.util.Iterator;
import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostConnectedContext;

class BlockPrimaryStorageFactory$2 extends CloudBusCallBack {
    final BlockPrimaryStorageFactory factory;
    private final KVMHostConnectedContext context;
    private final Map data;
    /**
     * This is the same iterator object that initBlockStorage holds, not a copy. Its position
     * therefore carries over from one reply to the next.
     */
    private final Iterator iterator;
    private final String priUuid;
    private final FlowTrigger trigger;

    BlockPrimaryStorageFactory$2(BlockPrimaryStorageFactory factory, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, FlowTrigger flowTrigger, KVMHostConnectedContext kVMHostConnectedContext, String priUuid, Iterator it, Map data) {
        super(asyncBackup, asyncBackupArr);
        this.factory = factory;
        this.trigger = flowTrigger;
        this.context = kVMHostConnectedContext;
        this.priUuid = priUuid;
        this.iterator = it;
        this.data = data;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new BlockPrimaryStorageFactory$2$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(BlockPrimaryStorageFactory$2 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            // The return keeps a success from also reaching the failure call below.
            callback.factory.initBlockStorage(callback.iterator, callback.trigger, callback.data, callback.context);
            return;
        }
        // The message names the host uuid taken from the connected context, the primary storage
        // uuid and the reply's error. initBlockStorage is not called again, so the remaining
        // iterator items are left unprocessed.
        callback.trigger.fail(Platform.operr("KVM host[uuid: %s] fails to be added into block primary storage[uuid: %s], %s", new Object[]{callback.context.getInventory().getUuid(), callback.priUuid, reply.getError()}));
    }
}
