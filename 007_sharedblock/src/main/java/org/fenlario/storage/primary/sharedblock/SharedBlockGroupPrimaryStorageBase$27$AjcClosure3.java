/*
 * success hands this closure to AsyncBackupAspect's around advice; running it enters
 * success_aroundBody2, the inner advice layer, with the completion taken from args[0].
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockGroupPrimaryStorageBase$27$AjcClosure3 extends AroundClosure {
  public SharedBlockGroupPrimaryStorageBase$27$AjcClosure3(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    SharedBlockGroupPrimaryStorageBase$27.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$27)args[0]);
    return null;
  }
}
