/*
 * Closure handed to the done handler's around advice; run calls handle_aroundBody0 with the
 * handler from args[0] and the data map from state[1].
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$16$3$AjcClosure1 extends AroundClosure {
  public SharedBlockKvmBackend$16$3$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    {
      SharedBlockKvmBackend$16$3.handle_aroundBody0((SharedBlockKvmBackend$16$3) args[0], (Map) state[1]);
    }
    return null;
  }
}
