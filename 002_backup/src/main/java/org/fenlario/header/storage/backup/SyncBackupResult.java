package org.fenlario.header.storage.backup;

/** What a backup metadata sync from an image store found. */
public class SyncBackupResult {
}
