/*
 * Handles the reply to the reconnect message sent after a takeover. run goes through the
 * thread-context and async-backup aspects, and the async-backup around advice gets a
 * ReconnectAfterTakeoverCompletionAjcClosure1 whose run calls handleReply. handleReply moves the
 * flow trigger on whether the reply succeeded or not, and on failure it first logs a warning with
 * the storage uuid and the reply's error.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class ReconnectAfterTakeoverCompletion extends CloudBusCallBack {
    final ReconnectAfterTakeoverFlow flow;
    private final FlowTrigger trigger;

    ReconnectAfterTakeoverCompletion(ReconnectAfterTakeoverFlow flowOfOuter, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger triggerOfOuter){
        super(backup,backups);
        this.trigger = triggerOfOuter;
        this.flow = flowOfOuter;
        // Runs the thread-context aspect's after-construction advice once both fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // a failed reconnect is only logged, it does not fail the takeover
    static final void handleReply(ReconnectAfterTakeoverCompletion completion, MessageReply reply) {
        if (reply.isSuccess()) {
            completion.trigger.next();
            return;
        }
        SharedBlockGroupPrimaryStorageBase.logger.warn(
                String.format("reconnect after takeover failed for ps[uuid:%s]: %s",
                        completion.flow.primaryStorage.self.getUuid(),
                        reply.getError()));
        // This calls next, not fail, so a reconnect error cannot fail the flow.
        completion.trigger.next();
    }

    public void run(MessageReply reply){
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // The reply goes at index 1 and the closure reads it back from its saved state.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new ReconnectAfterTakeoverCompletionAjcClosure1(args));
    }
}
