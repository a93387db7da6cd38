/*
 * Closure the single-call around hook runs to reach the innermost success body of the volume image
 * cache completion.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ImageCacheInventory;

public class SharedBlockKvmBackend$48$1$AjcClosure1
  extends AroundClosure
{
  public SharedBlockKvmBackend$48$1$AjcClosure1(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // The target comes from the args given to run; the cache comes from slot 1 of the state
    // captured at construction.
    SharedBlockKvmBackend$48$1.success_aroundBody0((SharedBlockKvmBackend$48$1)args[0], (ImageCacheInventory)state[1]);
    return null;
  }
}
