/*
 * A one-method contract for delivering a TaskResult, with an isLast flag.
 */
package unnamed;

public interface ResultDeliverer {

  void deliver(
      ApiResponseListener callbackContext,
      TransportCallback cb,
      boolean isLast,
      TaskResult unlockTaskResult);
}
