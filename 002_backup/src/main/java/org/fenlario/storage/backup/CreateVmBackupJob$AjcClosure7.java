/*
 * Closure like the one for doSyncToRemote_aroundBody4 but calling doSyncToRemote_aroundBody6, with
 * the same five slots: job, string, list, completion and join point.
 */
package org.fenlario.storage.backup;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class CreateVmBackupJob$AjcClosure7 extends AroundClosure { 
  public CreateVmBackupJob$AjcClosure7(Object[] args) { 
    super(args); 
  } 

  public Object run(Object[] args) { 
    Object[] state = this.state; 
    // The cast types must match the slot order, or ClassCastException is thrown.
    CreateVmBackupJob.doSyncToRemote_aroundBody6((CreateVmBackupJob) state[0], (String) state[1], (List) state[2], (Completion) state[3], (JoinPoint) state[4]); 
    return null; 
  } 
}
