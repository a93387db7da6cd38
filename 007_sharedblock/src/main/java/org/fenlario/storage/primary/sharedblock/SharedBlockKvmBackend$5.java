/*
 * Queues a task that asks a host agent to take over a shared block group, one task at a time for
 * each primary storage. run sets the thread context, then goes through async-backup advice to
 * run_aroundBody2, which wraps run_aroundBody0 in log-safe advice. run_aroundBody0 builds a
 * TakeoverCmd from database rows and configuration and posts it to /sharedblock/takeover on the
 * host. The response goes to SharedBlockKvmBackend$5$1, which reports to the caller's completion
 * and calls chain.next(); this task does not advance the chain itself.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.vo.ResourceVO_;

class SharedBlockKvmBackend$5 extends ChainTask {
	SharedBlockKvmBackend$5(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, String primaryStorageUuid, String hostUuid, ReturnValueCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.primaryStorageUuid = primaryStorageUuid;
        this.hostUuid = hostUuid;
        this.completion = completion;
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    final SharedBlockKvmBackend backend;

    private final String primaryStorageUuid;

    private final String hostUuid;

    private final ReturnValueCompletion completion;

    /**
     * Takeover requests for one primary storage share this key, so they run one after another
     * whichever host asks.
     */
    public String getSyncSignature() {
        return String.format("takeover-ps-%s", primaryStorageUuid);
    }

    public void run(final SyncTaskChain chain) {
        // set the thread context, then run the body through the async-backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new SharedBlockKvmBackend$5$AjcClosure3(new Object[]{this, chain}));
    }

    public String getName() {
        return getSyncSignature();
    }

    static final void run_aroundBody0(SharedBlockKvmBackend$5 task, SyncTaskChain chain) {
        // The primary storage UUID is used as the shared block group UUID, so this lists the disk
        // UUIDs of every shared block in the group; it is empty if the group has none.
        List<String> sharedBlockDiskUuids = Q.New(SharedBlockVO.class)
                .select(SharedBlockVO_.diskUuid)
                .eq(SharedBlockVO_.sharedBlockGroupUuid, task.primaryStorageUuid)
                .listValues();

        SharedBlockKvmCommands.TakeoverCmd cmd = new SharedBlockKvmCommands.TakeoverCmd();
        // The same primary storage UUID is sent as the volume group UUID.
        cmd.vgUuid = task.primaryStorageUuid;
        // The host id is looked up for this host and storage pair and sent as a string.
        cmd.hostId = new SharedBlockHostIdGetter()
                .getHostIdRef(task.hostUuid, task.backend.getSelfInventory().getUuid())
                .getHostId().toString();
        cmd.sharedBlockUuids = sharedBlockDiskUuids;
        cmd.hostUuid = task.hostUuid;
        // Unlike sharedBlockUuids, this list covers all shared blocks on the host, not just this
        // group.
        cmd.allSharedBlockUuids = task.backend.getAllSharedBlockUuidsOnHost(task.hostUuid);
        cmd.enableLvmetad = SharedBlockGlobalConfig.ENABLE_LVMETAD.value(Boolean.class);
        // The host's cluster UUID selects the cluster-level heartbeat IO timeout read on the next
        // line.
        String clusterUuid = Q.New(HostVO.class)
                .select(HostAO_.clusterUuid).eq(ResourceVO_.uuid, task.hostUuid)
                .findValue();
        cmd.ioTimeout = task.backend.rcf.getResourceConfigValue(SharedBlockGlobalConfig.HEARTBEAT_IO_TIMEOUT, clusterUuid, Long.class);

        // The chain goes to the callback, which calls chain.next() once the host answers or the
        // call fails.
        task.backend.httpCall("/sharedblock/takeover", task.hostUuid, cmd, true, SharedBlockKvmCommands.TakeoverRsp.class,
                new SharedBlockKvmBackend$5$1(task, chain, new AsyncBackup[0], task.completion, chain));
    }

    static final void run_aroundBody2(SharedBlockKvmBackend$5 task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new SharedBlockKvmBackend$5$AjcClosure1(new Object[]{task, chain}));
    }

}
