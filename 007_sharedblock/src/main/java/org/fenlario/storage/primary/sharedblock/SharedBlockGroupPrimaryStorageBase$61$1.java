/*
 * Completion for the consistency check that gates a takeover flow step; the check result decides
 * whether the flow trigger fails or moves on. A result that allows takeover is stored in the data
 * map before trigger.next is called. A failed check becomes an operation error on the trigger, and
 * each path ends the step with a single trigger call. Callbacks run SetThreadContextAspect first,
 * then the AsyncBackupAspect and CompletionSingleCallAspect around advice through the AjcClosure
 * classes.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.PrimaryStorageErrors;

class SharedBlockGroupPrimaryStorageBase$61$1 extends ReturnValueCompletion<ConsistencyCheckResult> {
    /**
     * Enclosing $61 instance; its this$0 supplies the storage UUID used in each of the three error
     * messages below.
     */
    final SharedBlockGroupPrimaryStorageBase$61 outer;
    /**
     * Flow step trigger; each path in the bodies below calls exactly one of fail or next on it.
     */
    private final FlowTrigger trigger;
    /**
     * Flow data map; the check result is put here under consistencyCheckResult only when the
     * takeover may proceed.
     */
    private final Map data;

    SharedBlockGroupPrimaryStorageBase$61$1(SharedBlockGroupPrimaryStorageBase$61 outer, AsyncBackup backup,
            AsyncBackup[] backups, FlowTrigger trigger, Map data) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        this.data = data;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(ConsistencyCheckResult result) {
        ConsistencyCheckResult checkResult = result;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = checkResult;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SharedBlockGroupPrimaryStorageBase$61$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        ErrorCode code = errorCode;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SharedBlockGroupPrimaryStorageBase$61$1$AjcClosure7(args));
    }

    // takeover goes on only when the VG is found and differs from the database
    static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$61$1 instance,
            ConsistencyCheckResult result) {
        // Consistency is tested first, so a consistent result fails with TAKEN_OVER whatever the
        // found flag says.
        if (result.isConsistent()) {
            instance.trigger.fail(Platform.err(PrimaryStorageErrors.TAKEN_OVER,
                    "primary storage[uuid:%s] VG UUID is already consistent with the database, takeover is not needed",
                    new Object[]{instance.outer.this$0.self.getUuid()}));
            return;
        }
        // Example: consistent false with found false fails here with an operation error;
        // consistent false with found true falls through to store the result and call next.
        if (!result.isSharedBlockGroupFound()) {
            instance.trigger.fail(Platform.operr("no VG with matching WWID set found on any host, cannot takeover primary storage[uuid:%s]",
                    new Object[]{instance.outer.this$0.self.getUuid()}));
            return;
        }
        // The result is stored before next is called, so it is already in the map when the flow
        // moves on.
        instance.data.put("consistencyCheckResult", result);
        instance.trigger.next();
    }

    // guards the success callback so it runs only once
    static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$61$1 instance, ConsistencyCheckResult result) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = instance;
        args[1] = result;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(instance,
                new SharedBlockGroupPrimaryStorageBase$61$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$61$1 instance, ErrorCode errorCode) {
        // The check's own error code is passed as the second format argument, so it shows up
        // inside the new operation error's message.
        instance.trigger.fail(Platform.operr("failed to check consistency before takeover for primary storage[uuid:%s]: %s",
                new Object[]{instance.outer.this$0.self.getUuid(), errorCode}));
    }

    // guards the fail callback so it runs only once
    static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$61$1 instance, ErrorCode code) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = instance;
        args[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(instance,
                new SharedBlockGroupPrimaryStorageBase$61$1$AjcClosure5(args));
    }
}
