/*
 * Flow step that asks a host to create a template from a volume at the shared
 * temporaryTemplatePath, and on rollback deletes that template if it was created. run sends
 * CreateTemplateFromVolumeCmd through the backend's Do helper to the first host in the list.
 * CreateTemplateCompletion then records the actual size and sets success, which is the flag
 * rollback checks.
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
    final ConnectCompletion connectCompletion;
    private final VolumeInventory volume;
    /**
     * Must be non-empty: only hosts.get(0) is used, and an empty list throws
     * IndexOutOfBoundsException.
     */
    private final List hosts;
    private final CreateTemplateFromVolumeOnPrimaryStorageReply reply;
    String __name__ = "create-temporary-template";
    boolean success = false;

    CreateTemporaryTemplateFlow(ConnectCompletion connectCompletion, VolumeInventory volume, List hosts, CreateTemplateFromVolumeOnPrimaryStorageReply reply) {
        this.connectCompletion = connectCompletion;
        this.volume = volume;
        this.hosts = hosts;
        this.reply = reply;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        SharedBlockKvmCommands.CreateTemplateFromVolumeCmd cmd = new SharedBlockKvmCommands.CreateTemplateFromVolumeCmd();
        cmd.volumePath = volume.getInstallPath();
        cmd.installPath = connectCompletion.temporaryTemplatePath;
        // Passes the volume's shareable flag through to the host command.
        cmd.sharedVolume = volume.isShareable();
        // The trigger serves both as the completion's AsyncBackup and as the trigger it advances
        // or fails.
        connectCompletion.backend.new Do(((HostInventory)hosts.get(0)).getUuid())
                .go("/sharedblock/createtemplatefromvolume", cmd, SharedBlockKvmCommands.CreateTemplateFromVolumeRsp.class,
                        new CreateTemplateCompletion(this, trigger, reply, trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        if (success) {
            connectCompletion.backend.deleteBits(connectCompletion.temporaryTemplatePath, new DeleteTemporaryTemplateCompletion(this, trigger));
        }
        // trigger.rollback() does not depend on the delete's outcome; a failed delete is only
        // logged by DeleteTemporaryTemplateCompletion.
        trigger.rollback();
    }
}
