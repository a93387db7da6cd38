/*
 * Flow step that requests SHARE-mode lvmlockd locks on the given shared-block volumes for the
 * destination host. It moves on when the lock call's completion succeeds and fails the flow when
 * it fails.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class SharedBlockKvmBackend$106 extends NoRollbackFlow {
  final SharedBlockKvmBackend backend;
  private final List sharedBlockVolumes;
  private final String dstHostUuid;

  SharedBlockKvmBackend$106(SharedBlockKvmBackend backend, List sharedBlockVolumes, String dstHostUuid) {
    super();
    this.backend = backend;
    this.sharedBlockVolumes = sharedBlockVolumes;
    this.dstHostUuid = dstHostUuid;
  }

  public void run(FlowTrigger trigger, Map data) {
    // The trigger is passed both as the completion's async backup and as the trigger it drives,
    // with an empty array of extra backups.
    SharedBlockKvmBackend.lockVolumes(this.backend, this.sharedBlockVolumes, this.dstHostUuid, LvmlockdLockingType.SHARE, new SharedBlockKvmBackend$106$1(this, trigger, new AsyncBackup[0], trigger));
  }
}
