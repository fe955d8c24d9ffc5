package app.util.holders;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An {@link AtomicReference} that also carries a plain, non-atomic payload field.
 */
public final class ObjectHolder extends AtomicReference {
  /**
   * Access to payload gets none of the atomic guarantees of get and set.
   */
  public Object payload;
}
