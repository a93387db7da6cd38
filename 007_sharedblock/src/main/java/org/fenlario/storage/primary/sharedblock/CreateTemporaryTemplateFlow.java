/*
 * Workflow step that asks a host to turn a volume into a template at the backend's temporary
 * template path, and deletes that template on rollback if it was made. run sends the command with
 * a CreateTemplateRspCompletion, which sets success and then advances or fails the trigger.
 * rollback reads success to decide whether to call deleteBits.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;

class CreateTemporaryTemplateFlow implements Flow {
    private final CreateTemplateFromVolumeOnPrimaryStorageReply reply;
    private final List hosts;
    private final VolumeInventory volume;
    String __name__;
    final SharedBlockKvmBackend$50 backend;
    /**
     * Set only by CreateTemplateRspCompletion.onSuccess; it starts false, so a failed create
     * issues no delete on rollback.
     */
    boolean success;

    CreateTemporaryTemplateFlow(SharedBlockKvmBackend$50 backend, VolumeInventory volume, List hosts, CreateTemplateFromVolumeOnPrimaryStorageReply reply) {
        this.backend = backend;
        this.volume = volume;
        this.hosts = hosts;
        this.reply = reply;
        this.__name__ = "create-temporary-template";
        this.success = false;
    }

    public void run(FlowTrigger trigger, Map data) {
        // Only the first entry of hosts is used as the target, so the list must hold at least one
        // HostInventory; an empty list makes get(0) throw IndexOutOfBoundsException.
        SharedBlockKvmCommands.CreateTemplateFromVolumeCmd cmd = new SharedBlockKvmCommands.CreateTemplateFromVolumeCmd();
        cmd.volumePath = volume.getInstallPath();
        cmd.installPath = backend.temporaryTemplatePath;
        cmd.sharedVolume = volume.isShareable();
        (backend.this$0.new Do(((HostInventory) this.hosts.get(0)).getUuid())).go("/sharedblock/createtemplatefromvolume", cmd, SharedBlockKvmCommands.CreateTemplateFromVolumeRsp.class, new CreateTemplateRspCompletion(this, trigger, new AsyncBackup[0], this.reply, trigger));
    }

    public void rollback(FlowRollback trigger, Map data) {
        // The delete is not awaited: trigger.rollback() runs at once, and the delete's outcome
        // reaches only DeleteTemporaryTemplateCompletion.
        if (this.success) {
            backend.this$0.deleteBits(backend.temporaryTemplatePath, new DeleteTemporaryTemplateCompletion(this, trigger));
        }

        trigger.rollback();
    }
}
