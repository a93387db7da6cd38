/*
 * Handles the agent response of a flow step run for one host. On success it calls
 * SharedBlockKvmBackend._access$13 with the uuid from _access$8(backend), the host's uuid and
 * PrimaryStorageHostStatus.Connected, then calls trigger.next(); the AgentRsp itself is not read.
 * On failure the ErrorCode goes to trigger.fail and no status is recorded.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.storage.primary.PrimaryStorageHostStatus;

class SharedBlockKvmBackend$25$1
extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {
    final SharedBlockKvmBackend$25 outer;
    private final HostInventory hostInventory;
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$25$1(SharedBlockKvmBackend$25 outerCompletion, AsyncBackup backup, AsyncBackup[] backups, HostInventory hostInventory, FlowTrigger flowTrigger) {
        this.outer = outerCompletion;
        this.hostInventory = hostInventory;
        this.trigger = flowTrigger;
        super(backup, backups);
    }

    @Override
    public void success(SharedBlockKvmCommands.AgentRsp ret) {
        SharedBlockKvmBackend._access$13(this.outer.backend, SharedBlockKvmBackend._access$8(this.outer.backend).getUuid(), this.hostInventory.getUuid(), PrimaryStorageHostStatus.Connected);
        this.trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.trigger.fail(errorCode);
    }
}
