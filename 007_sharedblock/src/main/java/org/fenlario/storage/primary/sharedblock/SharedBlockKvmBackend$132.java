/*
 * Done handler of the snapshot flow chain. It rewrites the command's snapshot path, volume path
 * and new-volume path through convertInstallPathToAbsolute, then reports success on the outer
 * Completion. handle sets the thread context first and then reaches the body through
 * AsyncBackupAspect via AjcClosure1. The data map is passed along but never read.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.host.TakeSnapshotOnHypervisorMsg;
import org.fenlario.kvm.KVMAgentCommands;

class SharedBlockKvmBackend$132 extends FlowDoneHandler {

    SharedBlockKvmBackend$132(SharedBlockKvmBackend backend,AsyncBackup backup,AsyncBackup[] backups,KVMAgentCommands.TakeSnapshotCmd cmd,TakeSnapshotOnHypervisorMsg msg,Completion completion) {
        
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        this.backend = backend;
        this.cmd = cmd;
        this.msg = msg;
        this.completion = completion;}

    final SharedBlockKvmBackend backend;
    private final Completion completion;
    private final KVMAgentCommands.TakeSnapshotCmd cmd;
    private final TakeSnapshotOnHypervisorMsg msg;

    public void handle(final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new SharedBlockKvmBackend$132$AjcClosure1(new Object[]{this, data}));
    }

    // turns the snapshot paths into absolute ones before reporting success
    static final  void handle_aroundBody0(SharedBlockKvmBackend$132 ajc$this, final Map data) {
        ajc$this.cmd.setInstallPath(SharedBlockKvmBackend.convertInstallPathToAbsolute(ajc$this.cmd.getInstallPath()));
        ajc$this.cmd.setVolumeInstallPath(SharedBlockKvmBackend.convertInstallPathToAbsolute(ajc$this.cmd.getVolumeInstallPath()));
        // Unlike the first two paths, the new-volume path is not read from cmd. It is rebuilt by
        // makeInstallPath from the volume's primary storage uuid and cmd's new volume uuid.
        ajc$this.cmd.setNewVolumeInstallPath(SharedBlockKvmBackend.convertInstallPathToAbsolute(ajc$this.backend.makeInstallPath(ajc$this.msg.getVolume().getPrimaryStorageUuid(), ajc$this.cmd.getNewVolumeUuid())));
        // success is called only after all three setters, so whoever receives it reads absolute
        // paths from cmd.
        ajc$this.completion.success();
    }
}
