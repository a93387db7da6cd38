/*
 * AspectJ around closure for the success path: it takes the completion from args[0] and runs the
 * static success_aroundBody0 body of $110$1.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$110$1$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$110$1$AjcClosure1(Object[] args) {
      super(args);
    }

    public Object run(Object[] args) {
      Object[] state = this.state;
      SharedBlockKvmBackend$110$1.success_aroundBody0((SharedBlockKvmBackend$110$1)args[0]);
      return null;
    }
  }
