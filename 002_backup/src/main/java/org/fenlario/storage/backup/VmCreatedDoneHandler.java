/*
 * Done handler of the volume-backup flow. handle sets the thread context, then the async-backup
 * aspect proceeds through VmCreatedDoneClosure into handleBody. handleBody succeeds the completion
 * with the flow's shared vmInventory.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.vm.VmInstanceInventory;

class VmCreatedDoneHandler extends FlowDoneHandler {
    final CreateVmFromVolumeBackupFlow parent;

    private final ReturnValueCompletion<VmInstanceInventory> completion;

    VmCreatedDoneHandler(CreateVmFromVolumeBackupFlow parent, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion<VmInstanceInventory> completion) {
        super(backup, backups);
        this.parent = parent;
        this.completion = completion;
        // The thread-context after-advice runs once the fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        // the body runs wrapped by the thread-context and async-backup aspects
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 is this handler and slot 1 the flow data, which VmCreatedDoneClosure reads back.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new VmCreatedDoneClosure(args));
    }

    void handleBody(Map data) {
        // Reports whatever vmInventory holds when the flow finishes; the data map is ignored.
        completion.success(parent.vmInventory);
    }
}
