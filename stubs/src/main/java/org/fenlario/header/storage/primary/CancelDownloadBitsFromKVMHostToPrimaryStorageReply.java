/* Stands in for the host server's CancelDownloadBitsFromKVMHostToPrimaryStorageReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class CancelDownloadBitsFromKVMHostToPrimaryStorageReply extends MessageReply {
}
