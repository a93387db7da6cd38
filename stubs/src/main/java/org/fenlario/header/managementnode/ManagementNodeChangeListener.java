/* Stands in for the host server's listener of management nodes joining and leaving. */
package org.fenlario.header.managementnode;

public interface ManagementNodeChangeListener {
    void nodeJoin(ManagementNodeInventory inv);

    void nodeLeft(ManagementNodeInventory inv);

    void iAmDead(ManagementNodeInventory inv);

    void iJoin(ManagementNodeInventory inv);
}
