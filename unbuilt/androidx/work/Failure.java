/*
 * Holds the Throwable of a failed result; toString shows FAILURE and its message, and throws
 * NullPointerException when error is null.
 */
package androidx.work;

import app.core.w1_2;

public final class Failure extends w1_2 {
    public final Throwable error;

    public Failure(Throwable throwable) {
        this.error = throwable;
    }

  @Override
  public final String toString() {
    return String.format("FAILURE (%s)", this.error.getMessage());
  }
}
