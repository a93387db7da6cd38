/*
 * AspectJ around-closure whose run calls DeleteCbtTaskCompletion.failReplyToBus with the
 * completion from args[0] and the ErrorCode held in state[1].
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteCbtTaskFailBodyClosure extends AroundClosure {

  public DeleteCbtTaskFailBodyClosure(Object[] state) {
    super(state);
  }

  
  public Object run(Object[] args) {
    DeleteCbtTaskCompletion.failReplyToBus((DeleteCbtTaskCompletion) args[0],(ErrorCode) state[1]);
    return null;
  }
}
