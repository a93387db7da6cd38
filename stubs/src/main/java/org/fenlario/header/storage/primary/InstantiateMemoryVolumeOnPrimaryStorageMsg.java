/* Stands in for the host server's message that instantiates a memory volume. */
package org.fenlario.header.storage.primary;

public class InstantiateMemoryVolumeOnPrimaryStorageMsg extends InstantiateVolumeOnPrimaryStorageMsg {
}
