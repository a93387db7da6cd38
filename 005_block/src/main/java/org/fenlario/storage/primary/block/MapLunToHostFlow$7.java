/*
 * Shared flow whose setup registers two steps, then a done handler and an error handler, all bound
 * to this instance and the same rollback.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;

class MapLunToHostFlow$7
  extends ShareFlow
{
  final MapLunToHostFlow mapLunToHostFlow;
  private final FlowRollback rollback;

  MapLunToHostFlow$7(MapLunToHostFlow mapLunToHostFlow, FlowRollback rollback)
  {
    super();
    this.mapLunToHostFlow = mapLunToHostFlow;
    this.rollback = rollback;
  }
  
  public void setup()
  {
    flow(new MapLunToHostFlow$7$1(this));
    
    flow(new MapLunToHostFlow$7$2(this));
    

    // The rollback is passed both as the async backup and as the target, with an empty backups
    // array.
    done(new MapLunToHostFlow$7$3(this, rollback, new AsyncBackup[0], rollback));
    
    error(new MapLunToHostFlow$7$4(this, rollback, new AsyncBackup[0], rollback));
  }
}
