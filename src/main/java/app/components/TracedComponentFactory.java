/*
 * Wraps a component's factory so that each instance it builds is timed as an Android trace section
 * labelled with the component's name.
 */
package app.components;

import android.os.Trace;

import app.component.ComponentDescriptor;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class TracedComponentFactory implements ComponentFactory {

  public final String tag;
  public final ComponentDescriptor delegate;

  public TracedComponentFactory(String tag, ComponentDescriptor delegate) {
    this.tag = tag;
    this.delegate = delegate;
  }

  @Override
  public final Object create(ComponentContainer container) {
    try {
      Trace.beginSection(tag);
      return delegate.factory.create(container);
    } finally {
      Trace.endSection();
    }
  }
}
