/*
 * A workflow step without rollback that asks a host's agent to force-connect a volume's resource.
 * It passes its trigger to the response callback, so the flow moves on only when the reply
 * arrives.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class MiniStorageKvmBackend$10 extends NoRollbackFlow {
   final MiniStorageKvmBackend backend;
   private final RecoverVolumeSplitBrainMsg msg;
   private final ReturnValueCompletion completion;

   MiniStorageKvmBackend$10(MiniStorageKvmBackend backend, RecoverVolumeSplitBrainMsg msg, ReturnValueCompletion completion) {
      super();
      this.backend = backend;
      this.msg = msg;
      this.completion = completion;
   }

   @Override
   public void run(FlowTrigger trigger, Map data) {
      MiniStorageKvmCommands.ForceConnectCmd cmd = new MiniStorageKvmCommands.ForceConnectCmd();
      // The volume is the resource, the host is both a command field and the call destination, and
      // the primary storage uuid fills vgUuid.
      cmd.resourceUuid = this.msg.getVolumeUuid();
      cmd.hostUuid = this.msg.getHostUuid();
      cmd.vgUuid = this.msg.getPrimaryStorageUuid();
      // The caller's completion serves as the callback's backup, with an empty array of further
      // backups.
      this.backend.commandSender.httpCall(MiniStorageKvmCommands.FORCE_CONNECT_RESOURCE, this.msg.getHostUuid(), cmd, true, MiniStorageKvmCommands.DiscardResourceRsp.class, new MiniStorageKvmBackend$10$1(this, this.completion, new AsyncBackup[0], trigger));
   }
}
