/* Stands in for the host server's reply to a query API message. */
package org.fenlario.header.query;

import org.fenlario.header.message.APIReply;

public class APIQueryReply extends APIReply {
    private Long total;

    public Long getTotal() { return total; }
    public void setTotal(Long total) { this.total = total; }
}
