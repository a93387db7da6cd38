/*
 * Callback for an agent call in the $138 flow step that maps success to trigger.next and failure
 * to trigger.fail, without aspect wrapping.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$138$1
  extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp>
{
  final SharedBlockKvmBackend$138 flow;
  private final FlowTrigger trigger;
  
  SharedBlockKvmBackend$138$1(SharedBlockKvmBackend$138 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger)
  {
    super(backup, backups);
    this.flow = flow;
    this.trigger = trigger;
  }
  
  public void success(SharedBlockKvmCommands.AgentRsp returnValue)
  {
    // The reply's contents are not inspected; any success reply moves on.
    this.trigger.next();
  }
  
  public void fail(ErrorCode errorCode)
  {
    this.trigger.fail(errorCode);
  }
}
