/* Stands in for the host server's check before a VM migrates: any hook may refuse the migration. */
package org.fenlario.header.vm;

import org.fenlario.header.core.Completion;

public interface VmPreMigrationExtensionPoint {
    void preVmMigration(VmInstanceInventory inv, VmMigrationType type, String dstHostUuid, Completion completion);
}
