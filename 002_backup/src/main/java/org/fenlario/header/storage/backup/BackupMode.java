/*
 * Lists the modes a volume backup can record: full, incremental, auto.
 */
package org.fenlario.header.storage.backup;

public enum BackupMode {
    full,
    incremental,
    auto,
}
