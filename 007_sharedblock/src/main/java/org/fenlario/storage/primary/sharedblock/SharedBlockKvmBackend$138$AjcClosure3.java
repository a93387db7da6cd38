/*
 * Around-advice closure that calls $138.success_aroundBody2 with the object in args[0] and returns
 * null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$138$AjcClosure3
  extends AroundClosure
{
  public SharedBlockKvmBackend$138$AjcClosure3(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    SharedBlockKvmBackend$138.success_aroundBody2((SharedBlockKvmBackend$138)args[0]);return null;
  }
}
