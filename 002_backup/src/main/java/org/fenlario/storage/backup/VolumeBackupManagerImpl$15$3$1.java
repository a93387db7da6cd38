/*
 * Bus callback for the attach-data-volume-to-vm request: a successful reply advances the workflow,
 * and a failed one fails it with the reply's error.
 */
package org.fenlario.storage.backup;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class VolumeBackupManagerImpl$15$3$1 extends org.fenlario.core.cloudbus.CloudBusCallBack {

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            trigger.next();
        } else {
            trigger.fail(reply.getError());
        }
    }

    private final FlowTrigger trigger;

    final VolumeBackupManagerImpl$15$3 outer;
    /**
     * The asyncBackup passed in by the attach step is that step's ReturnValueCompletion, together
     * with an empty backup array.
     */
    VolumeBackupManagerImpl$15$3$1(VolumeBackupManagerImpl$15$3 outer, org.fenlario.header.core.AsyncBackup asyncBackup, org.fenlario.header.core.AsyncBackup[] asyncBackups, org.fenlario.header.core.workflow.FlowTrigger trigger) {
        super(asyncBackup, asyncBackups);
        this.outer = outer;
        this.trigger = trigger;
    }

}
