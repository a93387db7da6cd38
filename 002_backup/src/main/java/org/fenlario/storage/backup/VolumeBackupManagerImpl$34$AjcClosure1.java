/*
 * Forwards a $34 completion and the inventory it received into success_aroundBody0, the body that
 * records the result in shared state.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.VolumeBackupInventory;

public class VolumeBackupManagerImpl$34$AjcClosure1
  extends AroundClosure
{
  public VolumeBackupManagerImpl$34$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    VolumeBackupManagerImpl$34.success_aroundBody0((VolumeBackupManagerImpl$34)args[0], (VolumeBackupInventory)state[1]);
    return null;
  }
}
