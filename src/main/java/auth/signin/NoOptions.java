/*
 * Empty option set. Any two NoOptions are equal, and all instances share one constant hash code,
 * so hashed collections treat every instance as the same key.
 */
package auth.signin;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

import api.ApiSpec;

public final class NoOptions implements ApiSpec.Options {
   public static final NoOptions INSTANCE = new NoOptions();

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NoOptions)) {
         return false;
      } else {
         // Every compared pair is (null, null), so each check is true and any NoOptions equals any
         // other.
         return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
      }
   }

   @Override
   public final int hashCode() {
      // Fixed contents give the same hash for every instance, which is consistent with equals
      // treating them all as equal.
      Object[] values = new Object[9];
      values[0] = Boolean.FALSE;
      values[1] = values[0];
      values[2] = null;
      values[3] = values[0];
      values[4] = values[0];
      values[5] = null;
      values[6] = null;
      values[7] = null;
      values[8] = null;
      return Arrays.hashCode(values);
   }
}
