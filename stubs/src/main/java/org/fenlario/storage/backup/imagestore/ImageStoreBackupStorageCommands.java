/* Stands in for the host server's image-store agent commands: where a KVM host writes a backup,
 * given as a URL ("nbd://host:port" for an NBD export on the image store). */
package org.fenlario.storage.backup.imagestore;

import java.net.URI;

public class ImageStoreBackupStorageCommands {
    public static class StorageInfo {
        private String type;
        private String url;

        public String getType() { return type; }
        public String getUrl() { return url; }

        public static StorageInfo valueOfUrl(String url) {
            StorageInfo info = new StorageInfo();
            info.url = url;
            info.type = URI.create(url).getScheme();
            return info;
        }
    }
}
