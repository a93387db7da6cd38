/*
 * Closure that runs execute_aroundBody8 with the stored job, its VmBackupLongJobParams, a
 * return-value completion and the join point.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class CreateVmBackupJob$AjcClosure9 extends AroundClosure { 
  public CreateVmBackupJob$AjcClosure9(Object[] args) { 
    super(args); 
  } 

  public Object run(Object[] args) { 
    Object[] state = this.state; 
    // Only the captured state is read; the arguments passed to run are not used.
    CreateVmBackupJob.execute_aroundBody8((CreateVmBackupJob) state[0], (VmBackupLongJobParams) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]); 
    return null; 
  } 
}
