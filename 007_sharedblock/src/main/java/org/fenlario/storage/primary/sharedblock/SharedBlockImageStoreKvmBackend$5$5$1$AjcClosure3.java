/*
 * Closure that success() hands to the async-backup around advice. Its run calls
 * success_aroundBody2, which adds the single-call advice before the innermost success body.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockImageStoreKvmBackend$5$5$1$AjcClosure3 extends AroundClosure {
  public SharedBlockImageStoreKvmBackend$5$5$1$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    SharedBlockImageStoreKvmBackend$5$5$1.success_aroundBody2((SharedBlockImageStoreKvmBackend$5$5$1)args[0]);
    return null;
  }
}
