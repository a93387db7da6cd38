/*
 * Final completion for the power-off While loop in $1$7. done runs inside AsyncBackupAspect's
 * around advice through AjcClosure1, whose run calls done_aroundBody0. That body copies each
 * failed host's error from errs onto the host's PowerOffHardwareResult in results. It then
 * advances the flow.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;
import java.util.function.BiConsumer;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.cluster.PowerOffHardwareResult;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class MiniStorageManagerImpl$1$7$2 extends WhileDoneCompletion {
 final MiniStorageManagerImpl$1$7 outer;
 private final Map errs;
 private final Map results;
 private final FlowTrigger trigger;

 MiniStorageManagerImpl$1$7$2(final MiniStorageManagerImpl$1$7 outer, AsyncBackup backup, AsyncBackup[]
       backups, Map errs, Map results, FlowTrigger trigger) {
  super(backup, backups);
  this.outer = outer;
  this.errs = errs;
  this.results = results;
  this.trigger = trigger;
  HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
 }

 public void done(ErrorCodeList errorCodeList) {
  final MiniStorageManagerImpl$1$7$2 self = this;
  AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
  MiniStorageManagerImpl$1$7$2$AjcClosure1 closure = new MiniStorageManagerImpl$1$7$2$AjcClosure1(new Object[]{self,
        errorCodeList});
  aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(self, closure);
 }

 static final void done_aroundBody0(MiniStorageManagerImpl$1$7$2 self, ErrorCodeList errorCodeList) {
  // Every host UUID in errs needs an entry in results; a missing one makes res null before
  // setError.
  self.errs.forEach((BiConsumer<String, ErrorCode>) (hostUuid, err) -> {
   PowerOffHardwareResult res = (PowerOffHardwareResult) self.results.get(hostUuid);
   res.setError(err);
  });
  // next is called whatever the errors are; failures reach the caller only through the results
  // entries.
  self.trigger.next();
 }
}
