/*
 * Closure that runs doSyncToRemote_aroundBody4 with the stored job, a string, a list, a completion
 * and the join point.
 */
package org.fenlario.storage.backup;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class CreateVmBackupJob$AjcClosure5 extends AroundClosure { 
  public CreateVmBackupJob$AjcClosure5(Object[] args) { 
    super(args); 
  } 

  public Object run(Object[] args) { 
    Object[] state = this.state; 
    // Only the captured state is read; the arguments passed to run are not used.
    CreateVmBackupJob.doSyncToRemote_aroundBody4((CreateVmBackupJob) state[0], (String) state[1], (List) state[2], (Completion) state[3], (JoinPoint) state[4]); 
    return null; 
  } 
}
