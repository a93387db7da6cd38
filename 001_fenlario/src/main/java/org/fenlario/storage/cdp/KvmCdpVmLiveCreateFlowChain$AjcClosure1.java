/*
 * An AspectJ around closure that unpacks its saved state and runs run_aroundBody0 with the flow
 * chain, completion and join point, then returns null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class KvmCdpVmLiveCreateFlowChain$AjcClosure1
  extends AroundClosure
{
  public KvmCdpVmLiveCreateFlowChain$AjcClosure1(Object[] os)
  {
    super(os);
  }
  
  public Object run(Object[] os)
  {
    Object[] state = this.state;
    // State slots 0 to 2 must hold these three types in this order, or the casts throw
    // ClassCastException.
    KvmCdpVmLiveCreateFlowChain.run_aroundBody0((KvmCdpVmLiveCreateFlowChain)state[0], (ReturnValueCompletion)state[1], (JoinPoint)state[2]);return null;
  }
}
