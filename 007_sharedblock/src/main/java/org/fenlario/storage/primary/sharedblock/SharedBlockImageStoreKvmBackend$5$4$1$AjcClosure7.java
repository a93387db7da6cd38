/*
 * Closure that fail() hands to the async-backup around advice. Its run passes the completion and
 * the ErrorCode at state index 1 to fail_aroundBody6, which then applies the single-call around
 * advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockImageStoreKvmBackend$5$4$1$AjcClosure7 extends AroundClosure {
  public SharedBlockImageStoreKvmBackend$5$4$1$AjcClosure7(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    SharedBlockImageStoreKvmBackend$5$4$1.fail_aroundBody6((SharedBlockImageStoreKvmBackend$5$4$1)args[0],(ErrorCode)state[1]);
    return null;
  }
}
