package unnamed;

public interface ResultCallback2  {

  void deliver(
      ApiResponseListener callbackContext,
      TransportCallback cb,
      boolean isLast,
      TaskResult unlockTaskResult);
}
