/*
 * Completion for one step of a WhileCompletion loop over install paths. On success it records
 * installPath in vmVolumesStruct.createdLvInstallPaths, and on failure it adds the error to
 * errList. Both paths then call whileCompletion.done(), so the loop moves on either way.
 * vmVolumesStruct and errList are handed in by the creator, so entries added here build up in
 * lists the creator still holds rather than being returned. Each entry point passes through
 * SetThreadContextAspect, AsyncBackupAspect and CompletionSingleCallAspect advice before reaching
 * its static body.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$159$1 extends Completion {
    final SharedBlockKvmBackend$159 parent;
    private final SharedBlockKvmBackend.VmVolumesStruct vmVolumesStruct;
    private final String installPath;
    private final WhileCompletion whileCompletion;
    /**
     * Error collector supplied by the creator; a failed step adds to it instead of ending the
     * loop.
     */
    private final ErrorCodeList errList;

    SharedBlockKvmBackend$159$1(SharedBlockKvmBackend$159 parent, AsyncBackup backup, AsyncBackup[] backups,
                                final SharedBlockKvmBackend.VmVolumesStruct vmVolumesStruct, final String installPath,
                                final WhileCompletion whileCompletion, final ErrorCodeList errList) {
        super(backup, backups);
        this.parent = parent;
        this.vmVolumesStruct = vmVolumesStruct;
        this.installPath = installPath;
        this.whileCompletion = whileCompletion;
        this.errList = errList;
        // Runs the HasThreadContextAspect after-advice once every field is assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // success() takes no value, so the args array has one slot and the closures pass only the
        // callback.
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new SharedBlockKvmBackend$159$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new SharedBlockKvmBackend$159$1$AjcClosure7(args));
    }

    /**
     * Records the path before calling done(), so the path is already in createdLvInstallPaths when
     * the loop moves to its next step or finishes.
     */
    static final void success_aroundBody0(SharedBlockKvmBackend$159$1 self) {
        self.vmVolumesStruct.createdLvInstallPaths.add(self.installPath);
        self.whileCompletion.done();
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$159$1 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new SharedBlockKvmBackend$159$1$AjcClosure1(args));
    }

    /**
     * The error is kept and done() is still called, so one failing path does not stop the loop;
     * the failure shows up only as an entry in errList.
     */
    static final void fail_aroundBody4(SharedBlockKvmBackend$159$1 self, ErrorCode errorCode) {
        self.errList.getCauses().add(errorCode);
        self.whileCompletion.done();
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$159$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new SharedBlockKvmBackend$159$1$AjcClosure5(args));
    }
}
