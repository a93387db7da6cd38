/* Stands in for the host server's VM object that handles the messages sent to one VM. */
package org.fenlario.header.vm;

import org.fenlario.header.message.Message;

public interface VmInstance {
    void handleMessage(Message msg);
}
