// Stands in for the unidentified library base class of app.service.ServiceBridge (no members).
package app.base;

public class BaseService {
}
