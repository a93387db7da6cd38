/*
 * AspectJ around-closure whose run calls CbtListCompletion.successBody with the completion taken
 * from args[0] and the list held in state[1].
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtListCompletionBodyClosure extends AroundClosure {

  public CbtListCompletionBodyClosure(Object[] state) {
    super(state);
  }

  
  public Object run(Object[] args) {
    CbtListCompletion.successBody((CbtListCompletion) args[0],(List) state[1]);
    return null;
  }
}
