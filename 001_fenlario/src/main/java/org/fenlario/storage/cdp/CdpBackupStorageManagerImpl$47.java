/*
 * Flow step named "prepare-mirror-targets" that asks the manager's cdpBackupStorage to prepare
 * mirror targets for the listed volumes of one VM on one backup storage. The result arrives
 * through a ReturnValueCompletion, which either stores it in tasks[0] and advances the trigger or
 * fails the trigger. As a NoRollbackFlow, the step has no rollback.
 */
package org.fenlario.storage.cdp;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class CdpBackupStorageManagerImpl$47
  extends NoRollbackFlow
{
  final String __name__ = "prepare-mirror-targets";
  final CdpBackupStorageManagerImpl manager;
  private final List volumeUuids;
  private final String vmUuid;
  private final String backupStorageUuid;
  private final CdpVolumeMap[] tasks;

  CdpBackupStorageManagerImpl$47(CdpBackupStorageManagerImpl manager, List volumeUuids, String vmUuid, String backupStorageUuid, CdpVolumeMap[] tasks)
  {
    this.manager = manager;
    this.volumeUuids = volumeUuids;
    this.vmUuid = vmUuid;
    this.backupStorageUuid = backupStorageUuid;
    this.tasks = tasks;
  }

  public void run(final FlowTrigger trigger, Map data) {
    this.manager.cdpBackupStorage.prepareVolumesMirrorTarget(this.volumeUuids, this.vmUuid, this.backupStorageUuid, new CdpBackupStorageManagerImpl$47$1(this, trigger, new AsyncBackup[0], this.tasks, trigger));
  }
}
