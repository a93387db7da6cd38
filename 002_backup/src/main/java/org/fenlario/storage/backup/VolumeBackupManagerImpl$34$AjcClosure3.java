/*
 * Runs success_aroundBody2, the step that adds CompletionSingleCallAspect around-advice, once
 * AsyncBackupAspect's around-advice for success proceeds.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.VolumeBackupInventory;

public class VolumeBackupManagerImpl$34$AjcClosure3
  extends AroundClosure
{
  public VolumeBackupManagerImpl$34$AjcClosure3(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    VolumeBackupManagerImpl$34.success_aroundBody2((VolumeBackupManagerImpl$34)args[0], (VolumeBackupInventory)state[1]);
    return null;
  }
}
