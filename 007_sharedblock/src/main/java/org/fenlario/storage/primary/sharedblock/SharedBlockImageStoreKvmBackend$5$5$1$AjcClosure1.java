/*
 * Innermost closure for the deletion completion's success. Its run calls success_aroundBody0 with
 * the completion taken from the run arguments; that body clears the encrypted template path and
 * advances the flow.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockImageStoreKvmBackend$5$5$1$AjcClosure1 extends AroundClosure {
  public SharedBlockImageStoreKvmBackend$5$5$1$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    SharedBlockImageStoreKvmBackend$5$5$1.success_aroundBody0((SharedBlockImageStoreKvmBackend$5$5$1)args[0]);
    return null;
  }
}
