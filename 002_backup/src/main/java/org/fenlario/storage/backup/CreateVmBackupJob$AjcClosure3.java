/*
 * Closure that runs cleanBackupByCount_aroundBody2 from its stored state: the job, two boxed
 * numbers each unboxed to long by Conversions.longValue, and a list.
 */
package org.fenlario.storage.backup;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CreateVmBackupJob$AjcClosure3 extends AroundClosure { 
  public CreateVmBackupJob$AjcClosure3(Object[] args) { 
    super(args); 
  } 

  public Object run(Object[] args) { 
    Object[] state = this.state; 
    // Slot order is fixed as job, long, long, list.
    CreateVmBackupJob.cleanBackupByCount_aroundBody2((CreateVmBackupJob) state[0], Conversions.longValue(state[1]), Conversions.longValue(state[2]), (List) state[3]); 
    return null; 
  } 
}
