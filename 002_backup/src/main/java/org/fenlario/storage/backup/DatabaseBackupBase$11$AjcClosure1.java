/*
 * An around-closure whose run calls handleReply with its first argument as the
 * DatabaseBackupBase$11 callback and the MessageReply held at index 1 of its captured state.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class DatabaseBackupBase$11$AjcClosure1
  extends AroundClosure
{
  public DatabaseBackupBase$11$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    DatabaseBackupBase$11.handleReply((DatabaseBackupBase$11)args[0], (MessageReply)state[1]);
    return null;
  }
}
