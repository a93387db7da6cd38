/*
 * Closure that calls lambda$15_aroundBody14 with the stored job, VmBackupTracker, return-value
 * completion, API event and join point, taken from state slots 0 to 4.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.APIEvent;

public class CreateVmBackupJob$AjcClosure15 extends AroundClosure { 
  public CreateVmBackupJob$AjcClosure15(Object[] args) { 
    super(args); 
  } 

  public Object run(Object[] args) { 
    Object[] state = this.state; 
    // Only the captured state is read; the arguments passed to run are not used.
    CreateVmBackupJob.lambda$15_aroundBody14((CreateVmBackupJob) state[0], (VmBackupTracker) state[1], (ReturnValueCompletion) state[2], (APIEvent) state[3], (JoinPoint) state[4]); 
    return null; 
  } 
}
