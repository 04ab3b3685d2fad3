// Stands in for kotlin.jvm.internal.Intrinsics: the same checks as app.util.checks.NullChecks, under this name.
package app.runtime;

import app.util.checks.NullChecks;

public final class Checks extends NullChecks {
}
