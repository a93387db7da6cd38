/*
 * Receives the result of the take-backups command started by GeneratingVmBackupsFlow, then moves
 * the workflow on or fails it. Both success and fail first restore the thread context. Each then
 * passes through AsyncBackupAspect and, inside it, CompletionSingleCallAspect, reaching each layer
 * through its own closure before the plain body runs. A successful response is stored on
 * outer.outer.rsp, where AllocateInstallPathFlow later reads the backup entries.
 */
package org.fenlario.storage.backup;

import java.sql.Timestamp;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class GeneratingVmBackupsCallback extends ReturnValueCompletion<VolumeBackupKvmCommands.TakeBackupsResponse> {
    private final FlowTrigger trigger;
    final GeneratingVmBackupsFlow outer;

    GeneratingVmBackupsCallback(GeneratingVmBackupsFlow outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void success(VolumeBackupKvmCommands.TakeBackupsResponse ret) {
        // restore the thread context, then run the body through the async-backup aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new GeneratingVmBackupsCallbackClosure3(new Object[]{this, ret}));
    }

    /**
     * Innermost success body. A response can arrive through success yet still report failure, so
     * isSuccess is checked here. Only then are rsp and the end time stored, before next() starts
     * the following step.
     */
    static final void success_aroundBody0(GeneratingVmBackupsCallback ajc$this, VolumeBackupKvmCommands.TakeBackupsResponse ret) {
        if (ret.isSuccess()) {
            ajc$this.outer.outer.rsp = ret;
            ajc$this.outer.outer.backupEndTime = new Timestamp(System.currentTimeMillis());
            ajc$this.trigger.next();
        } else {
            // The response error goes in as the argument to a fixed %s pattern rather than being
            // used as the pattern itself.
            ajc$this.trigger.fail(Platform.operr("%s", ret.getError()));
        }
    }

    /**
     * Middle success layer: reached from GeneratingVmBackupsCallbackClosure3, it hands the body to
     * CompletionSingleCallAspect through Closure1.
     */
    static final void success_aroundBody2(GeneratingVmBackupsCallback ajc$this, VolumeBackupKvmCommands.TakeBackupsResponse ret) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new GeneratingVmBackupsCallbackClosure1(new Object[]{ajc$this, ret}));
    }

    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new GeneratingVmBackupsCallbackClosure7(new Object[]{this, err}));
    }

    /**
     * Innermost fail body: forwards the error unchanged to the trigger.
     */
    static final void fail_aroundBody4(GeneratingVmBackupsCallback ajc$this, ErrorCode err) {
        ajc$this.trigger.fail(err);
    }

    /**
     * Middle fail layer: reached from Closure7, it hands the body to CompletionSingleCallAspect
     * through Closure5.
     */
    static final void fail_aroundBody6(GeneratingVmBackupsCallback ajc$this, ErrorCode err) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new GeneratingVmBackupsCallbackClosure5(new Object[]{ajc$this, err}));
    }
}
