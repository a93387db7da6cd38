/*
 * Flow step named "take-volumes-mirror" that calls takeVolumesMirror on the hypervisor backend for
 * the listed volumes of one VM on one backup storage. It passes the CdpVolumeMap from tasks[0] and
 * the backupBandwidth value. Its completion advances or fails the trigger, and as a NoRollbackFlow
 * it defines no rollback.
 */
package org.fenlario.storage.cdp;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.cdp.CdpBackupHypervisorBackend;

class CdpBackupStorageManagerImpl$48
  extends NoRollbackFlow
{
  final String __name__ = "take-volumes-mirror";
  final CdpBackupStorageManagerImpl manager;
  private final CdpBackupHypervisorBackend backend;
  private final List volumeUuids;
  private final String vmUuid;
  private final String backupStorageUuid;
  private final CdpVolumeMap[] tasks;
  private final long backupBandwidth;

  CdpBackupStorageManagerImpl$48(CdpBackupStorageManagerImpl manager, CdpBackupHypervisorBackend backend, List volumeUuids, String vmUuid, String backupStorageUuid, CdpVolumeMap[] tasks, long backupBandwidth)
  {
    this.manager = manager;
    this.backend = backend;
    this.volumeUuids = volumeUuids;
    this.vmUuid = vmUuid;
    this.backupStorageUuid = backupStorageUuid;
    this.tasks = tasks;
    this.backupBandwidth = backupBandwidth;
  }

  public void run(final FlowTrigger trigger, Map data) {
    // tasks[0] is read when run executes, not when the step is built, so an earlier step can fill
    // the slot in between.
    this.backend.takeVolumesMirror(this.volumeUuids, this.vmUuid, this.backupStorageUuid, this.tasks[0], this.backupBandwidth, new CdpBackupStorageManagerImpl$48$1(this, trigger, new AsyncBackup[0], trigger));
  }
}
