/* Stands in for the host server's external backup inventory. */
package org.fenlario.externalbackup;

public class ExternalBackupInventory {
}
