/* Stands in for the host server's service contract: a component that receives messages by its id. */
package org.fenlario.header;

import org.fenlario.header.message.Message;

public interface Service extends Component {
    void handleMessage(Message msg);

    String getId();
}
