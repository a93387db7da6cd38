/*
 * Closure the single-call around hook runs to reach the innermost fail body of the volume image
 * cache completion.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$48$1$AjcClosure5
  extends AroundClosure
{
  public SharedBlockKvmBackend$48$1$AjcClosure5(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // The target comes from args[0]; the error code comes from state slot 1.
    SharedBlockKvmBackend$48$1.fail_aroundBody4((SharedBlockKvmBackend$48$1)args[0], (ErrorCode)state[1]);
    return null;
  }
}
