/*
 * AspectJ around-closure for the upload completion's success path. Its run passes the completion
 * taken from the run arguments, and the install path stored at state index 1, to
 * success_aroundBody2, then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockImageStoreKvmBackend$5$4$1$AjcClosure3 extends AroundClosure {
  public SharedBlockImageStoreKvmBackend$5$4$1$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    SharedBlockImageStoreKvmBackend$5$4$1.success_aroundBody2((SharedBlockImageStoreKvmBackend$5$4$1)args[0],(String)state[1]);
    return null;
  }
}
