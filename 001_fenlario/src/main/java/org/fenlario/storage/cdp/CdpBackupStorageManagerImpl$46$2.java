/*
 * Completion that rolls the flow back whatever the outcome: both success and fail call
 * rollback.rollback(), and the error code is ignored. Unlike the trigger completion, its callbacks
 * call no aspect advice.
 */
package org.fenlario.storage.cdp;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class CdpBackupStorageManagerImpl$46$2
  extends Completion
{
  final CdpBackupStorageManagerImpl$46 flow;
  private final FlowRollback rollback;

  CdpBackupStorageManagerImpl$46$2(CdpBackupStorageManagerImpl$46 flow, AsyncBackup backup, AsyncBackup[] backups, FlowRollback rollback)
  {
    super(backup, backups);
    this.flow = flow;
    this.rollback = rollback;
  }

  @Override
  public void success()
  {
    this.rollback.rollback();
  }

  @Override
  public void fail(ErrorCode errorCode)
  {
    this.rollback.rollback();
  }
}
