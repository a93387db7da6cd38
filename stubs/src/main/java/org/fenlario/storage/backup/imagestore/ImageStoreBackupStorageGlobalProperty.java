/* Stands in for the host server's image-store properties. */
package org.fenlario.storage.backup.imagestore;

public class ImageStoreBackupStorageGlobalProperty {
    public static String AGENT_URL_ROOT_PATH = "";
}
