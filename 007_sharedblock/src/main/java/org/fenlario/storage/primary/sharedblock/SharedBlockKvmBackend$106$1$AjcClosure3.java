/*
 * AspectJ around closure that the async-backup aspect proceeds through on success; it runs
 * success_aroundBody2, which hands an inner closure to the single-call aspect.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$106$1$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$106$1$AjcClosure3(Object[] args) {
      super(args);
    }

    public Object run(Object[] args) {
      Object[] state = this.state;
      SharedBlockKvmBackend$106$1.success_aroundBody2((SharedBlockKvmBackend$106$1)args[0]);
      return null;
    }
  }
