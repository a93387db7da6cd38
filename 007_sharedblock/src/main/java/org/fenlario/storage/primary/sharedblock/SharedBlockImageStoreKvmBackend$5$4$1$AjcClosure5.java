/*
 * AspectJ around-closure for the upload completion's failure path. Its run passes the completion
 * from the run arguments, and the ErrorCode stored at state index 1, to fail_aroundBody4, which
 * fails the flow trigger.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockImageStoreKvmBackend$5$4$1$AjcClosure5 extends AroundClosure {
  public SharedBlockImageStoreKvmBackend$5$4$1$AjcClosure5(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    SharedBlockImageStoreKvmBackend$5$4$1.fail_aroundBody4((SharedBlockImageStoreKvmBackend$5$4$1)args[0],(ErrorCode)state[1]);
    return null;
  }
}
