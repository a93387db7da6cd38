/*
 * AspectJ around-closure whose run calls EnableCbtTaskCallBack.handleReply with the callback from
 * args[0] and the MessageReply held in state[1].
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class EnableCbtTaskCallBackClosure extends AroundClosure {

  public EnableCbtTaskCallBackClosure(Object[] state) {
    super(state);
  }

  
  public Object run(Object[] args) {
    EnableCbtTaskCallBack.handleReply((EnableCbtTaskCallBack) args[0],(MessageReply) state[1]);
    return null;
  }
}
