/*
 * Closure for the around advice on the enclosing flow's lambda; run calls lambda$0_aroundBody0
 * with the flow, a Pair, the WhileCompletion and a JoinPoint, all taken from state. Unlike the
 * other closures, it takes its target from state[0] rather than args.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.utils.data.Pair;

public class SharedBlockKvmBackend$160$AjcClosure1 extends AroundClosure {
  public SharedBlockKvmBackend$160$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    {
      SharedBlockKvmBackend$160.lambda$0_aroundBody0((SharedBlockKvmBackend$160) state[0], (Pair) state[1], (WhileCompletion) state[2], (JoinPoint) state[3]);
    }
    return null;
  }
}
