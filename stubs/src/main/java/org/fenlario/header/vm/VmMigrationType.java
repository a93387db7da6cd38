/* Stands in for the host server's kind of VM migration: to another host, or of its volumes' storage. */
package org.fenlario.header.vm;

public enum VmMigrationType {
    HostMigration,
    StorageMigration
}
