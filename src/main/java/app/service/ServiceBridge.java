/*
 * Adds no members to BaseService and only gives it a final concrete subclass.
 */
package app.service;

import app.base.BaseService;

public final class ServiceBridge extends BaseService {}
