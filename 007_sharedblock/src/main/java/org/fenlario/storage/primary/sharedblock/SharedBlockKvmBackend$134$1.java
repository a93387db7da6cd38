/*
 * Receives the reply of the snapshot-shrink agent call and moves the waiting flow on in either
 * case. On success it records the new size in the response shared with the rest of the snapshot
 * work, then continues. success and fail first set the thread context, then run inside
 * AsyncBackupAspect around advice. The aroundBody2 and aroundBody6 methods pass the real bodies
 * (aroundBody0 and aroundBody4) to CompletionSingleCallAspect. Neither path calls trigger.fail, so
 * a shrink error never stops the flow.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.kvm.KVMAgentCommands;

class SharedBlockKvmBackend$134$1
  extends ReturnValueCompletion<SharedBlockKvmCommands.ShrinkSnapshotRsp>
{
  final SharedBlockKvmBackend$134 flow;
  /**
   * Used only for its volume install path in the log lines.
   */
  private final KVMAgentCommands.TakeSnapshotCmd cmd;
  /**
   * Response object owned by the caller; success writes the shrunk size into it.
   */
  private final KVMAgentCommands.TakeSnapshotResponse rsp;
  /**
   * Trigger of the shrink flow step; both outcomes end by calling next on it.
   */
  private final FlowTrigger trigger;
  
  SharedBlockKvmBackend$134$1(SharedBlockKvmBackend$134 flow, AsyncBackup backup, AsyncBackup[] backups, KVMAgentCommands.TakeSnapshotCmd cmd, KVMAgentCommands.TakeSnapshotResponse rsp, FlowTrigger trigger)
  {
    // The backup passed here is the enclosing flow's FutureCompletion, given as the async backup
    // of this callback.
    super(backup, backups);
    this.flow = flow;
    this.cmd = cmd;
    this.rsp = rsp;
    this.trigger = trigger;
    // Registers thread context only after all fields are set.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  @Override
  public void success(SharedBlockKvmCommands.ShrinkSnapshotRsp reply)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[] { this, reply };
    // The args array holds this and the reply, so the closure can rebuild the call.
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$134$1$AjcClosure3(args));
  }
  
  @Override
  public void fail(ErrorCode errorCode)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[] { this, errorCode };
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$134$1$AjcClosure7(args));
  }
  
  static final void success_aroundBody0(SharedBlockKvmBackend$134$1 self, SharedBlockKvmCommands.ShrinkSnapshotRsp reply)
  {
    // Logs the old and new sizes from the reply, e.g. "from 10 to 4" when the agent reports
    // oldSize 10 and size 4.
    SharedBlockKvmBackend.logger.debug(String.format("successfully shrink sblk snapshot[%s] from %s to %s ", self.cmd.getVolumeInstallPath(), reply.oldSize, reply.size));
    // Replaces the size held by the shared response before the flow goes on, so later steps read
    // the shrunk value.
    self.rsp.setSize(reply.size);
    
    self.trigger.next();
  }
  
  // guards the success body so the completion is called only once
  static final void success_aroundBody2(SharedBlockKvmBackend$134$1 self, SharedBlockKvmCommands.ShrinkSnapshotRsp reply)
  {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[] { self, reply };
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new SharedBlockKvmBackend$134$1$AjcClosure1(args));
  }
  
  // a failed shrink is only logged, the flow goes on
  static final void fail_aroundBody4(SharedBlockKvmBackend$134$1 self, ErrorCode errorCode)
  {
    // The readable error details go on a new line after the install path because of the %n in the
    // format.
    SharedBlockKvmBackend.logger.warn(String.format("shrink sblk snapshot[%s] failed:%n%s", self.cmd.getVolumeInstallPath(), errorCode.getReadableDetails()));
    
    self.trigger.next();
  }
  
  static final void fail_aroundBody6(SharedBlockKvmBackend$134$1 self, ErrorCode errorCode)
  {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[] { self, errorCode };
    // Wraps fail_aroundBody4 for CompletionSingleCallAspect, in the same way as
    // success_aroundBody2.
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new SharedBlockKvmBackend$134$1$AjcClosure5(args));
  }
}
