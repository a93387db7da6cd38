/* Stands in for the host server's mediator between a primary and a backup storage. */
package org.fenlario.header.storage.primary;

public interface PrimaryToBackupStorageMediator {
}
