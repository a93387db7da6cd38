/* Stands in for the host server's message that asks a KVM host's agent to run a command and waits. */
package org.fenlario.kvm;

public class KVMHostSyncHttpCallMsg extends KVMHostAsyncHttpCallMsg {
}
