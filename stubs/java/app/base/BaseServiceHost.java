// Stands in for the unidentified library base class of app.service.ServiceHost (no members).
package app.base;

public class BaseServiceHost {
}
