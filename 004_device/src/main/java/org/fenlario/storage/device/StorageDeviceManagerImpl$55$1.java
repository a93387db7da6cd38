/*
 * Completion for one attach-iSCSI-server-to-cluster request. On success it fills the reply event
 * with the server's inventory, read from the database. On failure it puts the error on the event.
 * In both cases it publishes the event on the manager's bus and advances the task chain. Each
 * callback first runs the SetThreadContextAspect before advice, then passes through
 * AsyncBackupAspect and CompletionSingleCallAspect around advice before its body runs. The event,
 * message and chain come from the enclosing chain task, so this object is what lets that task
 * finish.
 */
package org.fenlario.storage.device;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.device.iscsi.APIAttachIscsiServerToClusterEvent;
import org.fenlario.storage.device.iscsi.APIAttachIscsiServerToClusterMsg;
import org.fenlario.storage.device.iscsi.IscsiServerInventory;
import org.fenlario.storage.device.iscsi.IscsiServerVO;

class StorageDeviceManagerImpl$55$1 extends Completion {
    /**
     * Enclosing chain task; its manager field supplies the database facade and the message bus
     * used by both bodies.
     */
    final StorageDeviceManagerImpl$55 task;
    private final APIAttachIscsiServerToClusterEvent event;
    private final APIAttachIscsiServerToClusterMsg msg;
    private final SyncTaskChain chain;

    StorageDeviceManagerImpl$55$1(StorageDeviceManagerImpl$55 task, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, APIAttachIscsiServerToClusterEvent event, APIAttachIscsiServerToClusterMsg msg, SyncTaskChain chain) {
        super(asyncBackup, asyncBackups);
        this.task = task;
        this.event = event;
        this.msg = msg;
        this.chain = chain;
        // Runs after every field is assigned, so the advice is applied to a fully built instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new StorageDeviceManagerImpl$55$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new StorageDeviceManagerImpl$55$1$AjcClosure7(args));
    }

    // original success body, run inside the single-call advice
    static final void success_aroundBody0(StorageDeviceManagerImpl$55$1 completion) {
        // Looks up the IscsiServerVO by the message's uuid and converts it to an inventory, which
        // becomes the reply's payload.
        completion.event.setInventory(IscsiServerInventory.valueOf(completion.task.manager.dbf.findByUuid(completion.msg.getUuid(), IscsiServerVO.class)));
        completion.task.manager.bus.publish(completion.event);
        // Both the success and fail bodies end here, so the chain moves on to its next task
        // whatever the outcome.
        completion.chain.next();
    }

    static final void success_aroundBody2(StorageDeviceManagerImpl$55$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        // Single-call advice wraps the success body; the closure built from args carries this
        // completion at index 0.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new StorageDeviceManagerImpl$55$1$AjcClosure1(args));
    }

    // original fail body, run inside the single-call advice
    static final void fail_aroundBody4(StorageDeviceManagerImpl$55$1 completion, ErrorCode errorCode) {
        // On failure the event is still published, carrying the error instead of an inventory, so
        // a reply goes out on both paths.
        completion.event.setError(errorCode);
        completion.task.manager.bus.publish(completion.event);
        completion.chain.next();
    }

    static final void fail_aroundBody6(StorageDeviceManagerImpl$55$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        // The error code travels to the fail body at index 1 of the closure's args.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new StorageDeviceManagerImpl$55$1$AjcClosure5(args));
    }
}
