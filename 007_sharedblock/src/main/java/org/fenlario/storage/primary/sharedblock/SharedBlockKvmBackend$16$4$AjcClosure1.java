/*
 * Closure handed to the error handler's around advice; run calls handle_aroundBody0 with the
 * handler from args[0], the error from state[1] and the data from state[2].
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$16$4$AjcClosure1 extends AroundClosure {
  public SharedBlockKvmBackend$16$4$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    {
      SharedBlockKvmBackend$16$4.handle_aroundBody0((SharedBlockKvmBackend$16$4) args[0], (ErrorCode) state[1], (Map) state[2]);
    }
    return null;
  }
}
