/*
 * Closure that runs fireEvent_aroundBody10 for the stored job and API event when the around advice
 * proceeds, and then returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.APIEvent;

public class CreateVmBackupJob$AjcClosure11 extends AroundClosure { 
  public CreateVmBackupJob$AjcClosure11(Object[] args) { 
    super(args); 
  } 

  public Object run(Object[] args) { 
    Object[] state = this.state; 
    CreateVmBackupJob.fireEvent_aroundBody10((CreateVmBackupJob) state[0], (APIEvent) state[1]); 
    return null; 
  } 
}
