/*
 * Logger that writes to standard error: warnings are prefixed "Warning:  " and suppressed while
 * quiet is set, while errors are always printed with "Error: ".
 */
package app.logging;

import log.Logger;

public final class ConsoleLogger extends Logger
{
    public boolean quiet = false;

    @Override public final Logger self()
    {
        // Returns this same instance.
        return this;
    }

    @Override public final void setQuiet(boolean quiet)
    {
        this.quiet = quiet;
    }

    @Override public final void warn(Object object)
    {
        if (quiet == false)
        {
            System.err.print("Warning:  ");
            System.err.println(object);
        }
    }

    @Override public final void warnWithCause(Object object, Throwable throwable)
    {
        if (quiet == false)
        {
            System.err.print("Warning:  ");
            System.err.println(object);
            // printStackTrace also writes to standard error, so the trace follows the warning
            // message.
            throwable.printStackTrace();
        }
    }

    @Override public final void error(Object object)
    {
        // Errors ignore the quiet flag.
        System.err.print("Error: ");
        System.err.println(object);
    }
}
