/*
 * Flow step named "sync-volumes-size" that passes the volume UUID list to the manager's access$18
 * together with a completion that advances or fails the trigger. As a NoRollbackFlow, it defines
 * no rollback of its own.
 */
package org.fenlario.storage.cdp;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class CdpBackupStorageManagerImpl$46
  extends NoRollbackFlow
{
  final String __name__ = "sync-volumes-size";
  final CdpBackupStorageManagerImpl manager;
  private final List volumeUuids;

  CdpBackupStorageManagerImpl$46(CdpBackupStorageManagerImpl manager, List volumeUuids)
  {
    this.manager = manager;
    this.volumeUuids = volumeUuids;
  }

  public void run(final FlowTrigger trigger, Map data) {
    CdpBackupStorageManagerImpl.access$18(this.manager, this.volumeUuids, new CdpBackupStorageManagerImpl$46$1(this, trigger, new AsyncBackup[0], trigger));
  }
}
