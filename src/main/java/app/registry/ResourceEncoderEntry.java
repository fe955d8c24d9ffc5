/*
 * Holds a Glide ResourceEncoder with the resource class it encodes; both fields are final and set
 * once.
 */
package app.registry;

import com.bumptech.glide.load.ResourceEncoder;

public final class ResourceEncoderEntry<T> {
  public final Class<T> resourceClass;
  public final ResourceEncoder<T> encoder;

  public ResourceEncoderEntry(Class<T> resourceClass, ResourceEncoder<T> encoder) {
    this.resourceClass = resourceClass;
    this.encoder = encoder;
  }
}
