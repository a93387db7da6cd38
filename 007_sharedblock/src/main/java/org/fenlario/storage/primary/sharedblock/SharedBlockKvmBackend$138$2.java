/*
 * Rollback callback for $138 that calls rollback on both success and failure. This lets the
 * rollback chain go on even when the undo call fails.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$138$2
  extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp>
{
  final SharedBlockKvmBackend$138 flow;
  private final FlowRollback trigger;
  
  SharedBlockKvmBackend$138$2(SharedBlockKvmBackend$138 flow, AsyncBackup backup, AsyncBackup[] backups, FlowRollback rollback)
  {
    super(backup, backups);
    this.flow = flow;
    this.trigger = rollback;
  }
  
  public void success(SharedBlockKvmCommands.AgentRsp returnValue)
  {
    this.trigger.rollback();
  }
  
  public void fail(ErrorCode errorCode)
  {
    // The error code is dropped, so a failed undo is not reported.
    this.trigger.rollback();
  }
}
