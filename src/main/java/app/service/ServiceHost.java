/*
 * A final subclass of BaseServiceHost that adds no members of its own.
 */
package app.service;

import app.base.BaseServiceHost;

public final class ServiceHost extends BaseServiceHost {}
