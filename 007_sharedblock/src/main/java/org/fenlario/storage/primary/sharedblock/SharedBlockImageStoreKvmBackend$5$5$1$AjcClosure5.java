/*
 * Innermost closure for the deletion completion's failure. Its run passes the completion from the
 * run arguments, and the ErrorCode at state index 1, to fail_aroundBody4, which logs the error and
 * continues the flow.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockImageStoreKvmBackend$5$5$1$AjcClosure5 extends AroundClosure {
  public SharedBlockImageStoreKvmBackend$5$5$1$AjcClosure5(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    SharedBlockImageStoreKvmBackend$5$5$1.fail_aroundBody4((SharedBlockImageStoreKvmBackend$5$5$1)args[0],(ErrorCode)state[1]);
    return null;
  }
}
