/* Stands in for the host server's ImageStatus. */
package org.fenlario.header.image;

public enum ImageStatus {
    Creating, Downloading, Ready, Deleted, Expunging;
}
