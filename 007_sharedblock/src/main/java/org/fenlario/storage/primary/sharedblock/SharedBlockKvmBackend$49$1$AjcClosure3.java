/*
 * Closure the AsyncBackupAspect around hook runs to enter the middle success layer of the snapshot
 * image cache completion.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ImageCacheInventory;

public class SharedBlockKvmBackend$49$1$AjcClosure3
  extends AroundClosure
{
  public SharedBlockKvmBackend$49$1$AjcClosure3(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // The target comes from args[0]; the inventory comes from slot 1 of the captured state.
    SharedBlockKvmBackend$49$1.success_aroundBody2((SharedBlockKvmBackend$49$1)args[0], (ImageCacheInventory)state[1]);
    return null;
  }
}
