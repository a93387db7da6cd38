/*
 * AspectJ around-closure whose run sends the success reply by calling
 * DeleteCbtTaskCompletion.replyToBus on the completion in args[0].
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteCbtTaskBodyClosure extends AroundClosure {

  public DeleteCbtTaskBodyClosure(Object[] state) {
    super(state);
  }

  
  public Object run(Object[] args) {
    DeleteCbtTaskCompletion.replyToBus((DeleteCbtTaskCompletion) args[0]);
    return null;
  }
}
