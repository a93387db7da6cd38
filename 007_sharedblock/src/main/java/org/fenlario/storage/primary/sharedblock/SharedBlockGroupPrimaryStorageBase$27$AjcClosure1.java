/*
 * CompletionSingleCallAspect's around advice runs this closure to reach success_aroundBody0, which
 * sends the reply; run returns null because that body returns nothing.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockGroupPrimaryStorageBase$27$AjcClosure1 extends AroundClosure {
  public SharedBlockGroupPrimaryStorageBase$27$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    SharedBlockGroupPrimaryStorageBase$27.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$27)args[0]);
    return null;
  }
}
