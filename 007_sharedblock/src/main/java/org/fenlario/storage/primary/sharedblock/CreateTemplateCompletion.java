/*
 * Handles a host's response to the create-template-from-volume command inside a flow. On success
 * it copies the actual size into the reply, marks the owning CreateTemporaryTemplateFlow as
 * successful and advances the trigger; on failure it fails the trigger.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply;

class CreateTemplateCompletion extends ReturnValueCompletion<SharedBlockKvmCommands.CreateTemplateFromVolumeRsp> {
    final CreateTemporaryTemplateFlow flow;
    private final CreateTemplateFromVolumeOnPrimaryStorageReply reply;
    private final FlowTrigger trigger;

    CreateTemplateCompletion(CreateTemporaryTemplateFlow flow, AsyncBackup backup, CreateTemplateFromVolumeOnPrimaryStorageReply reply, FlowTrigger trigger) {
        super(backup);
        this.flow = flow;
        this.reply = reply;
        this.trigger = trigger;
    }

    @Override
    public void success(SharedBlockKvmCommands.CreateTemplateFromVolumeRsp returnValue) {
        reply.setActualSize(returnValue.actualSize);
        // The flag tells CreateTemporaryTemplateFlow.rollback that a template now exists to
        // delete. It is set before trigger.next(), so a later failing step's rollback already sees
        // it.
        flow.success = true;
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}
