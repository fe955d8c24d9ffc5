/*
 * Holds a Glide ResourceDecoder with the data class it reads and the resource class it produces,
 * all in final fields.
 */
package app.registry;

import com.bumptech.glide.load.ResourceDecoder;

public final class DecoderEntry<T, R> {
  public final Class<T> dataClass;
  public final Class<R> resourceClass;
  public final ResourceDecoder<T, R> decoder;

  public DecoderEntry(
      Class<T> dataClass, Class<R> resourceClass,
      ResourceDecoder<T, R> decoder) {
    this.dataClass = dataClass;
    this.resourceClass = resourceClass;
    this.decoder = decoder;
  }
}
