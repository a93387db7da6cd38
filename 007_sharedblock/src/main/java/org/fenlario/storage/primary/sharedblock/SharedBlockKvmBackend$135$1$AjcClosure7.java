/*
 * Around-advice closure that calls $135$1.fail_aroundBody6 with the completion from args[0] and
 * the ErrorCode found at state[1].
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$135$1$AjcClosure7
  extends AroundClosure
{
  public SharedBlockKvmBackend$135$1$AjcClosure7(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    SharedBlockKvmBackend$135$1.fail_aroundBody6((SharedBlockKvmBackend$135$1)args[0], (ErrorCode)state[1]);return null;
  }
}
