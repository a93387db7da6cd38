/*
 * Closure used inside the single-call advice; run calls success_aroundBody0, which marks the
 * current while-iteration done.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$160$1$AjcClosure1 extends AroundClosure {
  public SharedBlockKvmBackend$160$1$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    {
      SharedBlockKvmBackend$160$1.success_aroundBody0((SharedBlockKvmBackend$160$1) args[0]);
    }
    return null;
  }
}
