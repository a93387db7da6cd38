package org.fenlario.header.storage.volume.backup;

/** Lets other parts add to a VM backup's take-backups command before it is sent. */
public interface VmBackupKvmCommandExtensionPoint {
    void beforeTakeVmBackup(VmBackupKvmCommandContext context);

    void rollbackTakeVmBackup(VmBackupKvmCommandContext context);
}
