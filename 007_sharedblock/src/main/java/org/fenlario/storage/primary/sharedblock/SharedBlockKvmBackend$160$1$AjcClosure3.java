/*
 * Closure used inside the async-backup advice; run calls success_aroundBody2, which adds the
 * single-call advice around success.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$160$1$AjcClosure3 extends AroundClosure {
  public SharedBlockKvmBackend$160$1$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    {
      SharedBlockKvmBackend$160$1.success_aroundBody2((SharedBlockKvmBackend$160$1) args[0]);
    }
    return null;
  }
}
