/*
 * Runs volume instantiation on shared-block primary storage as a chain task serialized per
 * storage. It picks a destination host when the message has none, then passes the message to the
 * hypervisor backend for that host. run sets the thread context and enters AsyncBackupAspect
 * around advice. run_aroundBody2 adds LogSafeAspect around advice, and run_aroundBody0 does the
 * work. run_aroundBody0 never calls the chain itself; it hands the chain to the completion given
 * to the backend.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;

import static org.fenlario.core.Platform.operr;

class SharedBlockGroupPrimaryStorageBase$8 extends ChainTask {
    /**
     * Enclosing storage base, used for sharedBlockGroupFactory, dbf, self and the hypervisor
     * factory lookup.
     */
    final SharedBlockGroupPrimaryStorageBase this$0;
    /**
     * The message being handled. run_aroundBody0 may write the chosen host into it, so the object
     * the backend receives already carries that host.
     */
    private final InstantiateVolumeOnPrimaryStorageMsg msg;

    SharedBlockGroupPrimaryStorageBase$8(SharedBlockGroupPrimaryStorageBase base, AsyncBackup backup,
            AsyncBackup[] backups, InstantiateVolumeOnPrimaryStorageMsg msg) {
        super(backup, backups);
        this$0 = base;
        this.msg = msg;
        // The finally block makes the PassMaskWordsAspect after-advice run even if the
        // HasThreadContextAspect advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    // the task body runs wrapped by the async-backup and log-safe advice
    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 0 holds this task and index 1 the chain; the closure passed to the advice below
        // receives this array.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new SharedBlockGroupPrimaryStorageBase$8$AjcClosure3(args));
    }

    @Override
    public String getSyncSignature() {
        // Tasks for the same primary storage share one signature, and different storages get
        // different ones. For example, uuid ps1 gives
        // instantiate-volume-on-sharedblock-primaryStorage-ps1.
        return String.format("instantiate-volume-on-sharedblock-primaryStorage-%s", msg.getPrimaryStorageUuid());
    }

    @Override
    public String getName() {
        // The name is the signature, so changing the format changes both.
        return getSyncSignature();
    }

    @Override
    protected int getSyncLevel() {
        // The level is read from SharedBlockGlobalConfig as an Integer on every call; the task
        // does not store it.
        return SharedBlockGlobalConfig.VOLUME_INSTANTIATE_SYNC_LEVEL.value(Integer.class);
    }

    static final void run_aroundBody0(SharedBlockGroupPrimaryStorageBase$8 task, SyncTaskChain chain) {
        // The task chooses a host only when the caller gave none; a host already on the message is
        // used as is.
        if (task.msg.getDestHost() == null) {
            List<HostInventory> hostsInventory = task.this$0.sharedBlockGroupFactory.getConnectedHostsForOperation(task.msg.getPrimaryStorageUuid());
            // A null list and an empty list both end the task with OperationFailureException,
            // which names the storage uuid and name.
            if (hostsInventory == null || hostsInventory.isEmpty()) {
                throw new OperationFailureException(operr("the shared mount point primary storage[uuid:%s, name:%s] cannot find any available host in attached clusters for instantiating the volume", task.this$0.self.getUuid(), task.this$0.self.getName()));
            }
            // Takes the first connected host and reloads its HostVO by uuid before converting it
            // to HostInventory. The result is written back onto the message.
            task.msg.setDestHost(HostInventory.valueOf(task.this$0.dbf.findByUuid(hostsInventory.get(0).getUuid(), HostVO.class)));
        }

        // The factory is looked up by the destination host's uuid, so the backend matches that
        // host.
        SharedBlockHypervisorFactory f = task.this$0.getHypervisorFactoryByHostUuid(task.msg.getDestHost().getUuid());
        SharedBlockHypervisorBackend bkd = f.getHypervisorBackend(task.this$0.self);
        // The chain goes into the completion together with the message and an empty backup array.
        bkd.handle(task.msg,
                new SharedBlockGroupPrimaryStorageBase$8$1(task, task.msg, new AsyncBackup[0], task.msg, chain));
    }

    static final void run_aroundBody2(SharedBlockGroupPrimaryStorageBase$8 task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = task;
        args[1] = chain;
        // Wraps the work in LogSafeAspect around advice. The closure gets the task at index 0 and
        // the chain at index 1.
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new SharedBlockGroupPrimaryStorageBase$8$AjcClosure1(args));
    }
}
