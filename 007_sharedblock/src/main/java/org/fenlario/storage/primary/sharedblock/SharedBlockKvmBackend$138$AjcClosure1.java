/*
 * Around-advice closure that calls $138.success_aroundBody0 with the object in args[0] and returns
 * null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$138$AjcClosure1
  extends AroundClosure
{
  public SharedBlockKvmBackend$138$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    SharedBlockKvmBackend$138.success_aroundBody0((SharedBlockKvmBackend$138)args[0]);return null;
  }
}
