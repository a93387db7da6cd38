/* Stands in for the host server's wrapper of an agent's JSON response. */
package org.fenlario.kvm;

import org.fenlario.standin.AgentStandIn;

public class KvmResponseWrapper {
    public String cookie;
    private transient String target;
    private transient String path;
    private transient Object command;

    public KvmResponseWrapper() {
    }

    public KvmResponseWrapper(String target, String path, Object command) {
        this.target = target;
        this.path = path;
        this.command = command;
    }

    public <T> T getResponse(Class<T> clz) {
        return AgentStandIn.answer(target, path, command, clz);
    }
}
