/*
 * Queues a task that builds an image cache from a volume snapshot on shared block primary storage,
 * keyed by the snapshot's volume. run sets the thread context and passes control through
 * async-backup advice, whose closure calls run_aroundBody2, which wraps run_aroundBody0 in
 * log-safe advice. run_aroundBody0 fills an ImageCache from the message and the volume row, picks
 * the first connected host, prepares an encrypted key when the message asks for encryption, and
 * starts the download. On early failure it fails the completion and calls chain.next() itself; on
 * the download path the chain goes to the download callback.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;

class SharedBlockKvmBackend$49 extends ChainTask {
	SharedBlockKvmBackend$49(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg msg, ReturnValueCompletion completion, CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply reply) {
        super(backup, backups);
        this.backend = backend;
        this.msg = msg;
        this.completion = completion;
        this.reply = reply;
        // The finally runs the mask-words advice even if the thread-context advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    final SharedBlockKvmBackend backend;

    private final CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg msg;

    private final ReturnValueCompletion completion;

    private final CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply reply;

    /**
     * The signature is the snapshot's volume UUID, so cache builds from snapshots of one volume
     * share a queue.
     */
    public String getSyncSignature() {
        return String.format("volume-sync-signature-%s", msg.getVolumeSnapshot().getVolumeUuid());
    }

    public void run(final SyncTaskChain chain) {
        // set the thread context, then run the body through the async-backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new SharedBlockKvmBackend$49$AjcClosure3(new Object[]{this, chain}));
    }

    /**
     * The task name is the sync signature, which ties log output to the queue key.
     */
    public String getName() {
        return getSyncSignature();
    }

    static final void run_aroundBody0(SharedBlockKvmBackend$49 task, SyncTaskChain chain) {
        // The volume row is found through the snapshot's volume UUID, not through the snapshot
        // itself.
        VolumeVO vo = task.backend.dbf.findByUuid(task.msg.getVolumeSnapshot().getVolumeUuid(), VolumeVO.class);
        VolumeInventory volume = VolumeInventory.valueOf(vo);
        SharedBlockKvmBackend.ImageCache cache = task.backend.new ImageCache();
        cache.volume = volume;
        // The cache reads from the snapshot's install path and writes to a path built from the
        // image inventory.
        cache.volumeResourceInstallPath = task.msg.getVolumeSnapshot().getPrimaryStorageInstallPath();
        cache.image = task.msg.getImageInventory();
        cache.primaryStorageInstallPath = task.backend.makeCachedImageInstallUrl(task.msg.getImageInventory());
        // The first connected host chosen for the storage and volume is used when the encrypted
        // key is prepared.
        List<HostInventory> hosts = task.backend.primaryStorageFactory.getConnectedHostsForOperation(task.backend.getSelfInventory(), volume);
        String hostUuid = hosts.get(0).getUuid();
        // Boolean.TRUE.equals treats a null encrypted flag as false, so the key step runs only
        // when the flag is true.
        if (Boolean.TRUE.equals(task.msg.getEncrypted())) {
            // The host UUID is stored in the cache only on the encrypted path.
            cache.hostUuid = hostUuid;
            try {
                cache.encryptedDek = task.backend.snapshotEncryptionHelper.prepareTemporarySnapshotImageEncryptedDek(hostUuid, task.msg.getVolumeSnapshot().getUuid(), task.msg.getImageInventory().getUuid(), true);
            } catch (OperationFailureException e) {
                // The error from key preparation goes to the caller, and chain.next() frees the
                // queue before returning, so later tasks with the same signature are not held.
                task.completion.fail(e.getErrorCode());
                chain.next();
                return;
            }
            // A null or whitespace-only key counts as failure too, with an error naming the image,
            // snapshot and host.
            if (StringUtils.isBlank(cache.encryptedDek)) {
                task.completion.fail(Platform.operr("cannot prepare LUKS encryptedDek for encrypted temporary snapshot image[uuid:%s] from snapshot[uuid:%s] on host[uuid:%s]", task.msg.getImageInventory().getUuid(), task.msg.getVolumeSnapshot().getUuid(), hostUuid));
                chain.next();
                return;
            }
        }
        // The callback gets the reply, the completion and the chain, so it must finish the request
        // and advance the queue itself.
        cache.download(new SharedBlockKvmBackend$49$1(task, task.completion, new AsyncBackup[0], task.reply, task.completion, chain));
    }

    static final void run_aroundBody2(SharedBlockKvmBackend$49 task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new SharedBlockKvmBackend$49$AjcClosure1(new Object[]{task, chain}));
    }
}
