/*
 * Forwards a VolumeBackupManagerImpl$36$1$1 completion and an ImageInventory from state[1] into
 * its static success_aroundBody2 when around-advice proceeds.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.image.ImageInventory;

public class VolumeBackupManagerImpl$36$1$1$AjcClosure3
  extends AroundClosure
{
  public VolumeBackupManagerImpl$36$1$1$AjcClosure3(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    VolumeBackupManagerImpl$36$1$1.success_aroundBody2((VolumeBackupManagerImpl$36$1$1)args[0], (ImageInventory)state[1]);
    return null;
  }
}
