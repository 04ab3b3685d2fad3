/*
 * Makes threads from the platform default factory, wrapping each task in a BackgroundRunnable that
 * first resets the thread to default priority.
 */
package threading;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
	public final ThreadFactory delegate;
	public final String name;

	public NamedThreadFactory(String name) {
		super();
		this.delegate = Executors.defaultThreadFactory();
		this.name = name;
	}

	@Override
	public final Thread newThread(Runnable command) {
		BackgroundRunnable bgRunner = new BackgroundRunnable(command);
		Thread result = this.delegate.newThread(bgRunner);
		// Every thread from one factory gets this same name.
		result.setName(this.name);
		return result;
	}

}
