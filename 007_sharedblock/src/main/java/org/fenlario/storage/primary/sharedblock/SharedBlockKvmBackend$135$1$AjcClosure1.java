/*
 * Around-advice closure whose run passes the completion found in args[0] to
 * $135$1.success_aroundBody0 and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$135$1$AjcClosure1
  extends AroundClosure
{
  public SharedBlockKvmBackend$135$1$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    SharedBlockKvmBackend$135$1.success_aroundBody0((SharedBlockKvmBackend$135$1)args[0]);return null;
  }
}
