/*
 * Names backup process phases; starting is the only one defined.
 */
package org.fenlario.header.storage.backup;

public enum BackupProcess {
    starting,
}
