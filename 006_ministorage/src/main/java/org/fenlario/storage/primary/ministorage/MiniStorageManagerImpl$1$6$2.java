/*
 * Final completion for the before-power-off While loop in $1$6. When the loop ends, done runs
 * inside AsyncBackupAspect's around advice, packing itself and the error list into AjcClosure1.
 * That closure's run calls done_aroundBody0, which advances the workflow by calling the stored
 * trigger.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class MiniStorageManagerImpl$1$6$2 extends WhileDoneCompletion {
 final MiniStorageManagerImpl$1$6 outer;
 /**
  * The flow trigger of the before-power-off step; calling next on it hands control to the
  * following flow step.
  */
 private final FlowTrigger trigger;

 MiniStorageManagerImpl$1$6$2(final MiniStorageManagerImpl$1$6 outer, AsyncBackup backup, AsyncBackup[]
       backups, FlowTrigger trigger) {
  super(backup, backups);
  this.outer = outer;
  this.trigger = trigger;
  HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
 }

 public void done(ErrorCodeList errorCodeList) {
  final MiniStorageManagerImpl$1$6$2 self = this;
  AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
  MiniStorageManagerImpl$1$6$2$AjcClosure1 closure = new MiniStorageManagerImpl$1$6$2$AjcClosure1(new Object[]{self, errorCodeList});
  aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(self, closure);
 }

 static final void done_aroundBody0(MiniStorageManagerImpl$1$6$2 self, ErrorCodeList errorCodeList) {
  // errorCodeList is never read, so the flow moves on even when extensions reported errors.
  self.trigger.next();
 }
}
