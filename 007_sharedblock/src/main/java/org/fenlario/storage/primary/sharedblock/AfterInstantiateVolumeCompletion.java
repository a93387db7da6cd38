/*
 * Routes the result of the after-instantiate-volume step to a caller's Completion through AspectJ
 * advice chains. On success, thread-context before advice runs, then async-backup around advice is
 * given AfterInstantiateVolumeCompletionSuccessClosure, which calls notifySuccessOnce.
 * notifySuccessOnce passes AfterInstantiateVolumeCompletionLogClosure to the single-call around
 * advice, which reaches logAndNotifySuccess. The fail path takes the same steps through
 * AfterInstantiateVolumeCompletionFailSingleCallClosure, notifyFailOnce,
 * AfterInstantiateVolumeCompletionFailClosure and notifyFail. Each inner step runs only if its
 * around advice proceeds. The static helpers take the instance as self so that closures outside
 * the class can call them.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.volume.VolumeInventory;

class AfterInstantiateVolumeCompletion extends Completion {

    final SharedBlockKvmBackend backend;

    private final VolumeInventory volume;

    private final VmInstanceInventory vm;

    /**
     * The caller's completion, which gets the final success or failure once the advice chain
     * reaches the innermost helper.
     */
    private final Completion completion;

    AfterInstantiateVolumeCompletion(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, VolumeInventory volume, VmInstanceInventory vm, Completion completion) {
        super(backup, backups);

        this.backend = backend;
        this.volume = volume;
        this.vm = vm;
        this.completion = completion;
        // This advice runs only after every field is assigned, so it receives a fully built
        // instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }


    // thread context is set first, then the call runs through the async backup advice
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // The success closure reads element 0 as the instance, so this one-element array must keep
        // that position.
        Object[] args = new Object[]{this};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new AfterInstantiateVolumeCompletionSuccessClosure(args));
    }

    @Override
    public void fail(ErrorCode code) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // Order matters: the instance sits at index 0 and the error code at index 1, which is
        // where the fail closures read it from.
        Object[] args = new Object[]{this, code};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new AfterInstantiateVolumeCompletionFailSingleCallClosure(args));
    }

    static final void logAndNotifySuccess(AfterInstantiateVolumeCompletion self) {
        // Reads both uuids before notifying. If volume or vm is null, this line throws and
        // completion.success is never reached.
        SharedBlockKvmBackend.logger.debug(String.format("active shared block volumes for after instantiate volume[uuid:%s] to vm[uuid:%s] success", self.volume.getUuid(), self.vm.getUuid()));
        self.completion.success();
    }

    // guards against the completion being called more than once
    static final void notifySuccessOnce(AfterInstantiateVolumeCompletion self) {
        // The single-call advice decides whether logAndNotifySuccess runs, by proceeding into the
        // log closure or not.
        Object[] args = new Object[]{self};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new AfterInstantiateVolumeCompletionLogClosure(args));
    }

    /**
     * No log line is written here, unlike the success path. The error code goes to the caller
     * unchanged.
     */
    static final void notifyFail(AfterInstantiateVolumeCompletion self, ErrorCode errorCode) {
        self.completion.fail(errorCode);
    }

    static final void notifyFailOnce(AfterInstantiateVolumeCompletion self, ErrorCode errorCode) {
        // Packs self and the code in the same order as fail, because the fail closure takes the
        // code from slot 1.
        Object[] args = new Object[]{self, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new AfterInstantiateVolumeCompletionFailClosure(args));
    }
}
