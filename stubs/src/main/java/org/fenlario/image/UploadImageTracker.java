/* Stands in for the host server's image upload tracker (only its name is used, for a logger). */
package org.fenlario.image;

public class UploadImageTracker {
}
