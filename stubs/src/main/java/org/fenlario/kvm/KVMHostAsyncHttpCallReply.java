/* Stands in for the host server's reply that carries a KVM agent's response. */
package org.fenlario.kvm;

import org.fenlario.header.message.MessageReply;
import org.fenlario.standin.AgentStandIn;

public class KVMHostAsyncHttpCallReply extends MessageReply {
    private transient String hostUuid;
    private transient String path;
    private transient Object command;

    public KVMHostAsyncHttpCallReply() {
    }

    public KVMHostAsyncHttpCallReply(String hostUuid, String path, Object command) {
        this.hostUuid = hostUuid;
        this.path = path;
        this.command = command;
    }

    private java.util.LinkedHashMap response;

    /** A response given as a map (as the agent's JSON would parse) instead of asking the agent. */
    public void setResponse(java.util.LinkedHashMap response) {
        this.response = response;
    }

    public <T> T toResponse(Class<T> clz) {
        if (response != null) {
            return org.fenlario.utils.gson.JSONObjectUtil.toObject(org.fenlario.utils.gson.JSONObjectUtil.toJsonString(response), clz);
        }
        return AgentStandIn.answer(hostUuid, path, command, clz);
    }
}
