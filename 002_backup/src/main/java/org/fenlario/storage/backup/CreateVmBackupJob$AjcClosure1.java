/*
 * Closure that runs cleanBackupByDays_aroundBody0 from its stored state: the job, a long unboxed
 * from a boxed number, and a list.
 */
package org.fenlario.storage.backup;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CreateVmBackupJob$AjcClosure1 extends AroundClosure { 
  public CreateVmBackupJob$AjcClosure1(Object[] args) { 
    super(args); 
  } 

  public Object run(Object[] args) { 
    Object[] state = this.state; 
    CreateVmBackupJob.cleanBackupByDays_aroundBody0((CreateVmBackupJob) state[0], Conversions.longValue(state[1]), (List) state[2]); 
    // Null is returned because run must return an Object.
    return null; 
  } 
}
