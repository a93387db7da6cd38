/*
 * Error handler for the shared flow in MapLunToHostFlow$7; its backup and backups go to the
 * superclass, and it keeps the rollback to run on failure.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class MapLunToHostFlow$7$4
  extends FlowErrorHandler
{
  final MapLunToHostFlow$7 outer;
  private final FlowRollback rollback;

  MapLunToHostFlow$7$4(MapLunToHostFlow$7 outer, AsyncBackup backup, AsyncBackup[] backups, FlowRollback rollback)
  {
    super(backup, backups);
    this.outer = outer;
    this.rollback = rollback;
  }
  
  /**
   * Error code and data are ignored, so every failure takes the same path: a full rollback.
   */
  public void handle(ErrorCode errCode, Map data)
  {
    this.rollback.rollback();
  }
}
