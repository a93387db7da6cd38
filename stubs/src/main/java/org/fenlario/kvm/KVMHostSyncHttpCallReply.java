/* Stands in for the host server's reply that carries a KVM agent's response. */
package org.fenlario.kvm;

public class KVMHostSyncHttpCallReply extends KVMHostAsyncHttpCallReply {
    public KVMHostSyncHttpCallReply(String hostUuid, String path, Object command) {
        super(hostUuid, path, command);
    }
}
