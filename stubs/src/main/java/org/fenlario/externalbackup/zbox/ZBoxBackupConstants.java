/* Stands in for the host server's ZBox backup constants. */
package org.fenlario.externalbackup.zbox;

public class ZBoxBackupConstants {
    public static final String ZBOX_BACKUP_TYPE = "ZBox";
}
