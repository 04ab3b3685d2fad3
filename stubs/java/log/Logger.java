// Stands in for the logger base class app.logging.ConsoleLogger extends.
package log;

public abstract class Logger {
    public abstract Logger self();

    public abstract void setQuiet(boolean quiet);

    public abstract void warn(Object object);

    public abstract void warnWithCause(Object object, Throwable throwable);

    public abstract void error(Object object);
}
