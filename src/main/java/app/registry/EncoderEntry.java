/*
 * Holds a Glide Encoder with the data class it writes, in final fields.
 */
package app.registry;

import com.bumptech.glide.load.Encoder;

public final class EncoderEntry<T> {
  public final Class<T> dataClass;
  public final Encoder<T> encoder;

  public EncoderEntry(Class<T> dataClass, Encoder<T> e) {
    this.dataClass = dataClass;
    this.encoder = e;
  }
}
