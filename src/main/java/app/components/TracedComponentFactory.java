package app.components;

import android.os.Trace;

import app.component.ComponentContext;
import app.component.ComponentDescriptor;
import app.component.ComponentFactory;

public final class TracedComponentFactory implements ComponentFactory {

  public final String tag;
  public final ComponentDescriptor delegate;

  public TracedComponentFactory(String tag, ComponentDescriptor delegate) {
    this.tag = tag;
    this.delegate = delegate;
  }

  @Override
  public final Object execute(ComponentContext container) {
    // endSection sits in finally, so a throwing delegate factory does not leave the trace section
    // open.
    try {
      Trace.beginSection(tag);
      return delegate.factory.execute(container);
    } finally {
      Trace.endSection();
    }
  }
}
