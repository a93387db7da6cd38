/*
 * Closure used inside the async-backup advice; run calls done_aroundBody0 with the completion from
 * args[0] and the error list from state[1].
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SharedBlockKvmBackend$160$2$AjcClosure1 extends AroundClosure {
  public SharedBlockKvmBackend$160$2$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    {
      SharedBlockKvmBackend$160$2.done_aroundBody0((SharedBlockKvmBackend$160$2) args[0], (ErrorCodeList) state[1]);
    }
    return null;
  }
}
