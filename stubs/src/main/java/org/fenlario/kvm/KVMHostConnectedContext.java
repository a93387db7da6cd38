/* Stands in for the host server's context of a connected KVM host. */
package org.fenlario.kvm;

public class KVMHostConnectedContext {
    private KVMHostInventory inventory;
    private boolean newAddedHost;

    public KVMHostInventory getInventory() { return inventory; }
    public void setInventory(KVMHostInventory inventory) { this.inventory = inventory; }
    public boolean isNewAddedHost() { return newAddedHost; }
    public void setNewAddedHost(boolean newAddedHost) { this.newAddedHost = newAddedHost; }
}
