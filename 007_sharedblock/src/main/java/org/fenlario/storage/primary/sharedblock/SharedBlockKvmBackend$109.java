/*
 * Flow step that requests NULL-mode lvmlockd locks on the given shared-block volumes for the
 * destination host. Its completion advances the flow even when the lock call fails.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class SharedBlockKvmBackend$109 extends NoRollbackFlow {
  final SharedBlockKvmBackend backend;
  private final List sharedBlockVolumes;
  private final String dstHostUuid;
  private final Completion completion;

  SharedBlockKvmBackend$109(SharedBlockKvmBackend backend, List sharedBlockVolumes, String dstHostUuid, Completion completion) {
    super();
    this.backend = backend;
    this.sharedBlockVolumes = sharedBlockVolumes;
    this.dstHostUuid = dstHostUuid;
    this.completion = completion;
  }

  /**
   * Both outcomes of the lock call end in trigger.next through the $109$1 completion, so this step
   * does not fail the flow by itself.
   */
  public void run(FlowTrigger trigger, Map data) {
    // As in the SHARE step, the trigger is given as the async backup.
    SharedBlockKvmBackend.lockVolumes(this.backend, this.sharedBlockVolumes, this.dstHostUuid, LvmlockdLockingType.NULL, new SharedBlockKvmBackend$109$1(this, trigger, new AsyncBackup[0], trigger));
  }
}
