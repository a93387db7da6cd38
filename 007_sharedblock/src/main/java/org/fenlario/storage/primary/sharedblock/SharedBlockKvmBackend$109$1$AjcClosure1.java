/*
 * AspectJ around closure for the success path: when the single-call aspect proceeds, it takes the
 * completion from args[0] and runs success_aroundBody0, which advances the flow trigger.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$109$1$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$109$1$AjcClosure1(Object[] args) {
      super(args);
    }

    public Object run(Object[] args) {
      Object[] state = this.state;
      SharedBlockKvmBackend$109$1.success_aroundBody0((SharedBlockKvmBackend$109$1)args[0]);
      return null;
    }
  }
