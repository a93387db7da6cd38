/*
 * A chain task that makes sure one image is cached on a shared-block primary storage and gives the
 * cache inventory to the caller's completion. The body looks up the cache record. With no record
 * it starts a download flow. With a record it sends a check-bits command to
 * /sharedblock/bits/check and lets the check-bits completion choose between reuse and a new
 * download. Reuse goes through checkEncryptImageCache, which either succeeds at once or hands the
 * inventory to each AfterCreateImageCacheExtensionPoint. run reaches the body through
 * AsyncBackupAspect, then LogSafeAspect in run_aroundBody2, then run_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;
import java.util.function.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.storage.primary.AfterCreateImageCacheExtensionPoint;
import org.fenlario.header.storage.primary.ImageCacheInventory;
import org.fenlario.header.storage.primary.ImageCacheVO;
import org.fenlario.header.storage.primary.ImageCacheVO_;
import org.fenlario.utils.DebugUtils;

class SharedBlockKvmBackend$ImageCache$1
extends ChainTask {
    /**
     * Both this and this$1 hold the same outer ImageCache; the body code reads imageCache.
     */
    final SharedBlockKvmBackend.ImageCache imageCache;
    final SharedBlockKvmBackend.ImageCache this$1;
    /**
     * Caller's completion. It gets the inventory directly when there are no extensions, and it is
     * handed to the download flow and to each extension's completion.
     */
    private final ReturnValueCompletion completion;
    /**
     * Join point descriptor for the extension lambda. It is built once in the static block so that
     * every lambda call can create its JoinPoint from it.
     */
    private static JoinPoint.StaticPart joinPointPart;

    static {
        initJoinPoints();
    }

    /**
     * PassMaskWordsAspect's advice sits in finally, so it still runs if the thread-context advice
     * throws.
     */
    SharedBlockKvmBackend$ImageCache$1(SharedBlockKvmBackend.ImageCache imageCache, AsyncBackup backup,
            AsyncBackup[] backups, ReturnValueCompletion completion) {
        super(backup, backups);
        this.imageCache = imageCache;
        this.this$1 = imageCache;
        this.completion = completion;
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    /**
     * Key of the sync chain this task queues on. For example, image img1 on storage ps1 gives
     * download-image-img1-to-shared-block-storage-ps1-cache.
     */
    public String getSyncSignature() {
        return String.format("download-image-%s-to-shared-block-storage-%s-cache", this.imageCache.image.getUuid(), this.imageCache.this$0.self.getUuid());
    }

    final void doDownload(SyncTaskChain chain) {
        // With no source volume the image comes from backup storage, so both backup storage fields
        // must be set before the flow starts.
        if (this.imageCache.volume == null) {
            DebugUtils.Assert(this.imageCache.backupStorageUuid != null, "backup storage UUID cannot be null");
            DebugUtils.Assert(this.imageCache.backupStorageInstallPath != null, "backupStorageInstallPath cannot be null");
        }
        // The flow name equals the sync signature. Its single flow receives the completion and the
        // chain.
        FlowChain fchain = FlowChainBuilder.newShareFlowChain();
        fchain.setName(String.format("download-image-%s-to-shared-block-storage-%s-cache", this.imageCache.image.getUuid(), this.imageCache.this$0.self.getUuid()));
        fchain.then(new SharedBlockKvmBackend$ImageCache$1$1(this, this.completion, chain)).start();
    }

    final void checkEncryptImageCache(ImageCacheInventory inventory, SyncTaskChain chain, String hostUuid) {
        // With no extensions, succeed immediately and advance the chain here, because no extension
        // completion exists to do it.
        List pluginList = this.imageCache.this$0.pluginRgty.getExtensionList(AfterCreateImageCacheExtensionPoint.class);
        if (pluginList.isEmpty()) {
            this.completion.success(inventory);
            chain.next();
            return;
        }
        // Each extension is run separately through AsyncSafeAspect around advice. The join point
        // carries the five lambda arguments, and the closure state adds this and the join point in
        // the slot order AjcClosure5 reads.
        pluginList.forEach((Consumer<AfterCreateImageCacheExtensionPoint>) ext -> {
            ReturnValueCompletion returnValueCompletion = this.completion;
            JoinPoint.StaticPart part = joinPointPart;
            Object[] args = new Object[5];
            args[0] = hostUuid;
            args[1] = inventory;
            args[2] = chain;
            args[3] = returnValueCompletion;
            args[4] = ext;
            JoinPoint joinPoint = Factory.makeJP(part, this, this, args);
            AsyncSafeAspect asyncSafeAspect = AsyncSafeAspect.aspectOf();
            Object[] state = new Object[7];
            state[0] = this;
            state[1] = hostUuid;
            state[2] = inventory;
            state[3] = chain;
            state[4] = returnValueCompletion;
            state[5] = ext;
            state[6] = joinPoint;
            asyncSafeAspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new SharedBlockKvmBackend$ImageCache$1$AjcClosure5(state), joinPoint);
        });
    }

    /**
     * Sets the thread context, then enters AsyncBackupAspect around advice with AjcClosure3, whose
     * run calls run_aroundBody2.
     */
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect asyncBackupAspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        asyncBackupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new SharedBlockKvmBackend$ImageCache$1$AjcClosure3(args));
    }

    /**
     * Names the task by its sync signature.
     */
    public String getName() {
        return this.getSyncSignature();
    }

    static final void run_aroundBody0(SharedBlockKvmBackend$ImageCache$1 task, SyncTaskChain chain) {
        // Looks up the record by primary storage UUID plus image UUID. A null result sends the
        // task straight to download.
        SimpleQuery q = task.imageCache.this$0.dbf.createQuery(ImageCacheVO.class);
        q.add(ImageCacheVO_.primaryStorageUuid, SimpleQuery.Op.EQ, new Object[]{task.imageCache.this$0.self.getUuid()});
        q.add(ImageCacheVO_.imageUuid, SimpleQuery.Op.EQ, new Object[]{task.imageCache.image.getUuid()});
        ImageCacheVO cache = (ImageCacheVO)q.find();
        if (cache == null) {
            task.doDownload(chain);
            return;
        }
        // a cache record exists; make sure its bits are still on the storage
        SharedBlockKvmCommands.CheckBitsCmd cmd = new SharedBlockKvmCommands.CheckBitsCmd();
        // vgUuid takes the primary storage UUID and path takes the cache install path. The
        // completion keeps the found record, the chain and this command for its success handling.
        cmd.vgUuid = task.imageCache.this$0.self.getUuid();
        cmd.path = task.imageCache.primaryStorageInstallPath;
        task.imageCache.this$0.new Do().go("/sharedblock/bits/check", cmd, SharedBlockKvmCommands.CheckBitsRsp.class,
                new SharedBlockKvmBackend$ImageCache$1$3(task, task.completion, new AsyncBackup[]{chain}, cache, chain, cmd, task.completion));
    }

    /**
     * Middle layer between AsyncBackupAspect and the body. LogSafeAspect's around advice runs
     * AjcClosure1, which calls run_aroundBody0.
     */
    static final void run_aroundBody2(SharedBlockKvmBackend$ImageCache$1 task, SyncTaskChain chain) {
        LogSafeAspect logSafeAspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = task;
        args[1] = chain;
        logSafeAspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new SharedBlockKvmBackend$ImageCache$1$AjcClosure1(args));
    }

    static final void lambda$0_aroundBody4(SharedBlockKvmBackend$ImageCache$1 task, String hostUuid, ImageCacheInventory inventory, SyncTaskChain chain, ReturnValueCompletion completion, AfterCreateImageCacheExtensionPoint ext, JoinPoint joinPoint) {
        // Each extension gets its own completion holding the chain and the inventory, so finishing
        // the task after an extension is up to that completion.
        ext.checkEncryptImageCache(hostUuid, inventory,
                new SharedBlockKvmBackend$ImageCache$1$2(task, chain, new AsyncBackup[0], completion, inventory, chain));
    }

    /**
     * Describes lambda$0 as a method-execution join point with its five parameter types, for
     * AsyncSafeAspect. The static block runs it before any lambda call.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("SharedBlockKvmBackend.java", SharedBlockKvmBackend$ImageCache$1.class);
        joinPointPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0",
                "org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend$ImageCache$1",
                "java.lang.String:org.fenlario.header.storage.primary.ImageCacheInventory:org.fenlario.core.thread.SyncTaskChain:org.fenlario.header.core.ReturnValueCompletion:org.fenlario.header.storage.primary.AfterCreateImageCacheExtensionPoint",
                "arg0:arg1:arg2:arg3:ext", "", "void"), 3374);
    }
}
