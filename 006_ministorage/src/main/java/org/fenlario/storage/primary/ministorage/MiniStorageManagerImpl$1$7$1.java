/*
 * Bus callback for one ShutdownHostMsg sent by the power-off-mini-host step. run sets the thread
 * context, then runs inside AsyncBackupAspect's around advice through AjcClosure1, which calls
 * run_aroundBody0. That body decides whether the host counts as shut down. It records either the
 * host's management node as shut off or the host's error, and finally completes the loop item.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.message.MessageReply;

class MiniStorageManagerImpl$1$7$1 extends CloudBusCallBack {
 /**
  * Id of the management node the message was sent to, as chosen by getMnIdToReceiveMsg.
  */
 private final String mnId;
 private final Map hostMnRef;
 private final String hostUuid;
 private final WhileCompletion completion;
 private final Map errs;
 final MiniStorageManagerImpl$1$7 outer;

 MiniStorageManagerImpl$1$7$1(final MiniStorageManagerImpl$1$7 outer, AsyncBackup backup, AsyncBackup[]
       backups, String mnId, Map hostMnRef, String hostUuid, Map errs, WhileCompletion completion) {
  super(backup, backups);
  this.outer = outer;
  this.mnId = mnId;
  this.hostMnRef = hostMnRef;
  this.hostUuid = hostUuid;
  this.errs = errs;
  this.completion = completion;
  HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
 }

 public void run(MessageReply reply) {
  final MiniStorageManagerImpl$1$7$1 self = this;
  SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(self);
  AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
  MiniStorageManagerImpl$1$7$1$AjcClosure1 closure = new MiniStorageManagerImpl$1$7$1$AjcClosure1(new Object[]{self, reply});
  aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(self, closure);
 }

 static final void run_aroundBody0(MiniStorageManagerImpl$1$7$1 self, MessageReply reply) {
  // Example: the message went to node m2, hostMnRef maps this host to m2, and the reply fails with
  // MANAGEMENT_NODE_UNAVAILABLE_ERROR. The message then counts as a success. If it had gone to
  // this node instead, the same error counts as a failure.
  boolean success = reply.isSuccess();
  // the management node on the host just shut down can no longer reply
  if (!reply.isSuccess() && self.mnId.equals(self.hostMnRef.get(self.hostUuid)) && reply.getError().isError(new Enum[]{SysErrors.MANAGEMENT_NODE_UNAVAILABLE_ERROR})) {
   MiniStorageManagerImpl.logger.debug(String.format("management node[id:%s] has been unavailable after shutdown host, regard as success", self.mnId));
   success = true;
  }

  if (success && self.hostMnRef.containsKey(self.hostUuid)) {
   // Later hosts whose destination is this node id will be sent to the local management node by
   // getMnIdToReceiveMsg; the id is added again if several hosts share a node.
   self.outer.shutOffMnIds.add((String) self.hostMnRef.get(self.hostUuid));
  }

  if (!success) {
   // Errors are keyed by host UUID, for $1$7$2 to copy into the per-host results.
   self.errs.put(self.hostUuid, reply.getError());
  }

  // Called on success and failure alike, so one failed host does not stall the loop.
  self.completion.done();
 }
}
