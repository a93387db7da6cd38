/*
 * AspectJ around-closure whose run calls CbtListCompletion.failBody with the completion from
 * args[0] and the ErrorCode stored in state[1].
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CbtListCompletionFailBodyClosure extends AroundClosure {

  public CbtListCompletionFailBodyClosure(Object[] state) {
    super(state);
  }

  
  public Object run(Object[] args) {
    CbtListCompletion.failBody((CbtListCompletion) args[0],(ErrorCode) state[1]);
    return null;
  }
}
