/*
 * Around-advice closure that calls $136.handle_aroundBody0 with the handler from args[0], the
 * ErrorCode from state[1] and the Map from state[2].
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$136$AjcClosure1
  extends AroundClosure
{
  public SharedBlockKvmBackend$136$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    SharedBlockKvmBackend$136.handle_aroundBody0((SharedBlockKvmBackend$136)args[0], (ErrorCode)state[1], (Map)state[2]);return null;
  }
}
