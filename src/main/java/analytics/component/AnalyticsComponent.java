/*
 * Factory singleton that builds the analytics connector component by passing the component
 * container to the registrar's creation routine and returning whatever that routine yields.
 */
package analytics.component;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class AnalyticsComponent implements ComponentFactory {
   public static final AnalyticsComponent INSTANCE = new AnalyticsComponent();

   @Override
   public final Object create(ComponentContainer context) {
      return AnalyticsConnectorRegistrar._lambda$getComponents$0(context);
   }
}
