/* Stands in for the host server's storage trash. */
package org.fenlario.core.trash;

public class StorageTrash {
}
