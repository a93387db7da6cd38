/*
 * Outer success continuation: takes the completion from the run arguments and the path from the
 * captured state, then calls success_aroundBody2.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageBase$4$2$1$AjcClosure3 extends AroundClosure {
  public MiniStorageBase$4$2$1$AjcClosure3(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    MiniStorageBase$4$2$1.success_aroundBody2((MiniStorageBase$4$2$1)args[0], (String)state[1]);
    return null;
  }
}
