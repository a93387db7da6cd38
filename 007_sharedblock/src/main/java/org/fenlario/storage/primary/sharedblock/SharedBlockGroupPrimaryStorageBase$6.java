/*
 * Completion for one host's attempt to take over the shared block primary storage, as one step of
 * a host-by-host loop in the base. On success it logs the storage and host UUIDs and finishes the
 * caller's completion. On failure it logs, appends the error to the shared errors list, and hands
 * the same iterator, backend, completion and list back to the base through access$4. Both
 * callbacks first pass through SetThreadContextAspect, then through the AsyncBackupAspect and
 * CompletionSingleCallAspect around advice via the AjcClosure classes. Only after that do the
 * aroundBody0 or aroundBody4 bodies run.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Iterator;
import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockGroupPrimaryStorageBase$6 extends ReturnValueCompletion<SharedBlockKvmCommands.TakeoverRsp> {
    final SharedBlockGroupPrimaryStorageBase base;
    /**
     * Host this attempt ran on; it appears only in the log messages.
     */
    private final String hostUuid;
    /**
     * Caller's completion; it is finished directly on success and otherwise passed back to the
     * base together with the rest of the loop state.
     */
    private final Completion completion;
    /**
     * Error list shared across attempts; each failed host adds one entry, so after three failed
     * hosts it holds three error codes.
     */
    private final List errors;
    /**
     * The same iterator the base loop uses; passing it back lets the base continue from where the
     * iterator stands rather than from the first host.
     */
    private final Iterator hostIterator;
    private final SharedBlockHypervisorBackend bkd;

    SharedBlockGroupPrimaryStorageBase$6(SharedBlockGroupPrimaryStorageBase base, AsyncBackup backup,
            AsyncBackup[] backups, String hostUuid, Completion completion, List errors, Iterator hostIterator,
            SharedBlockHypervisorBackend bkd) {
        super(backup, backups);
        this.base = base;
        this.hostUuid = hostUuid;
        this.completion = completion;
        this.errors = errors;
        this.hostIterator = hostIterator;
        this.bkd = bkd;
        // Runs after every field is assigned, so the after advice sees a fully built instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SharedBlockKvmCommands.TakeoverRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SharedBlockGroupPrimaryStorageBase$6$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SharedBlockGroupPrimaryStorageBase$6$AjcClosure7(args));
    }

    static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$6 instance,
            SharedBlockKvmCommands.TakeoverRsp rsp) {
        SharedBlockGroupPrimaryStorageBase.logger.info(String.format("takeover of primary storage[uuid:%s] succeeded on host[uuid:%s]",
                instance.base.self.getUuid(), instance.hostUuid));
        // Success ends the loop at once; any errors gathered from earlier hosts are not handed to
        // the completion.
        instance.completion.success();
    }

    // guards the success callback so it runs only once
    static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$6 instance,
            SharedBlockKvmCommands.TakeoverRsp rsp) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = instance;
        args[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(instance,
                new SharedBlockGroupPrimaryStorageBase$6$AjcClosure1(args));
    }

    // records the error and tries the takeover on the next host
    static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$6 instance, ErrorCode errorCode) {
        SharedBlockGroupPrimaryStorageBase.logger.warn(String.format("takeover of primary storage[uuid:%s] failed on host[uuid:%s]: %s",
                instance.base.self.getUuid(), instance.hostUuid, errorCode));
        // The error is appended before access$4 is called, so the base already sees this host's
        // failure in the list it receives.
        instance.errors.add(errorCode);
        SharedBlockGroupPrimaryStorageBase.access$4(instance.base, instance.hostIterator, instance.bkd,
                instance.completion, instance.errors);
    }

    // guards the fail callback so it runs only once
    static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$6 instance, ErrorCode code) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = instance;
        args[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(instance,
                new SharedBlockGroupPrimaryStorageBase$6$AjcClosure5(args));
    }
}
