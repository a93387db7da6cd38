/*
 * Around-advice closure that calls $137.handle_aroundBody0 with the handler from args[0] and the
 * Map found at state[1].
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$137$AjcClosure1
  extends AroundClosure
{
  public SharedBlockKvmBackend$137$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    SharedBlockKvmBackend$137.handle_aroundBody0((SharedBlockKvmBackend$137)args[0], (Map)state[1]);return null;
  }
}
