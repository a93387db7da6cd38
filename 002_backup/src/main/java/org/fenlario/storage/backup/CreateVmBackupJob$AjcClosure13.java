/*
 * Closure that runs lambda$14_aroundBody12 with the stored job, a string, a list, a
 * sync-from-image-store message, a while-completion and the join point.
 */
package org.fenlario.storage.backup;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.storage.volume.backup.SyncBackupFromImageStoreBackupStorageMsg;

public class CreateVmBackupJob$AjcClosure13 extends AroundClosure { 
  public CreateVmBackupJob$AjcClosure13(Object[] args) { 
    super(args); 
  } 

  public Object run(Object[] args) { 
    Object[] state = this.state; 
    // Slots 0 to 5 must hold these types in this order, or the cast fails with ClassCastException.
    CreateVmBackupJob.lambda$14_aroundBody12((CreateVmBackupJob) state[0], (String) state[1], (List) state[2], (SyncBackupFromImageStoreBackupStorageMsg) state[3], (WhileCompletion) state[4], (JoinPoint) state[5]);
    return null; 
  } 
}
